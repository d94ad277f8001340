/*
 * Lifecycle states of a lobby: waiting for players, counting down to the start, and game in
 * progress.
 */
package com.alsano.chess.lobby;

public enum LobbyStatus {
    RECRUITING, COUNTDOWN, LIVE
}
