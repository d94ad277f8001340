/*
 * Handles player events for a chess game played on a block board. Moving shows which square and
 * piece the player is looking at and previews the moves of their own pieces. Interacting selects a
 * piece with a left click and a target square with a right click, and other world edits are
 * refused during a game. Both handlers resolve the aimed block to a field location through the
 * player's game board. They store labels such as "E4" or "E2 Pawn" in the game's looking,
 * selected-piece and selected-field maps, and paint possible moves as client-only orange glass one
 * block above each field. Two per-player maps carry state between events: the origin of the
 * selected piece, and the fields currently painted so they can be restored.
 */
package com.alsano.chess.board;

import com.alsano.chess.Config;
import com.alsano.chess.game.Game;
import com.alsano.chess.game.GameManager;
import com.alsano.chess.pieces.Bishop;
import com.alsano.chess.pieces.King;
import com.alsano.chess.pieces.Knight;
import com.alsano.chess.pieces.Pawn;
import com.alsano.chess.pieces.Piece;
import com.alsano.chess.pieces.Queen;
import com.alsano.chess.pieces.Rook;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class BoardListener implements Listener {

    private GameManager gameManager;

    /**
     * Origin square of the piece a player selected with a left click. It is set only when the
     * selected piece has at least one possible field. The right click reads it as the move's
     * source, and it is dropped only after setSelectedFieldMap reports success.
     */
    private HashMap<Player, FieldLocation> oldLocMap = new HashMap<>();
    /**
     * Fields painted orange on a player's client, kept so that a later restore can resend the real
     * blocks above them. Both handlers fill it, and each restore removes the entry.
     */
    private HashMap<Player, List<Field>> blockChanges = new HashMap<>();

    public BoardListener(GameManager gameManager){
        this.gameManager = gameManager;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Events of players outside a game are ignored here, so normal movement elsewhere costs
        // only this lookup.
        if (gameManager.isPlayerPlaying(e.getPlayer())) {
            try {
                // A null set leaves only air transparent, so the ray stops at the first solid
                // block up to 100 blocks away; with no board block in reach, containsBlock below
                // fails and the label is cleared.
                Block block = e.getPlayer().getTargetBlock(null, 100);
                if (gameManager.getPlayersGame(e.getPlayer()).getBoard().containsBlock(block)) {
                    // The label is the column followed by the row, so column 'E', row 4 gives
                    // "E4".
                    gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getColumn() + "" + gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getRow());
                    // getField(block) yields the square's location, and getField on that location
                    // yields the Field holding the piece; piece is null when the square is empty.
                    Piece piece = gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block)).getPiece();

                    // An empty selected-piece label means nothing is chosen, so the preview left
                    // by an earlier hover is undone before a new one may be drawn. While a piece
                    // is selected, its painted moves stay visible as the player looks around.
                    if(this.blockChanges.containsKey(e.getPlayer()) && gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().containsKey(e.getPlayer()) && gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().get(e.getPlayer()).isEmpty()) {
                        this.blockChanges.get(e.getPlayer()).forEach(field -> {
                            field.getFieldBlocks().forEach(fieldBlock -> {
                                // sendBlockChange only alters what this client sees. Resending the
                                // server's real block above each field, air or yellow glass,
                                // therefore removes the orange. Blocks of any other type were
                                // never painted and are skipped.
                                if (fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.AIR)) {
                                    e.getPlayer().sendBlockChange(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0), Material.AIR.createBlockData());
                                }else if(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.YELLOW_STAINED_GLASS)){
                                    e.getPlayer().sendBlockChange(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0), Material.YELLOW_STAINED_GLASS.createBlockData());
                                }
                            });
                        });
                        blockChanges.remove(e.getPlayer());
                    }

                    if (piece != null) {
                        // A white pawn on E2 gives "E2 ", then the white colour code, then "Pawn".
                        // A true value from getBlackWhite means white, as in the wrong-colour
                        // message.
                        gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getColumn() + "" + gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getRow() + " " + (piece.getBlackWhite() ? ChatColor.WHITE : ChatColor.BLACK) + (piece instanceof Bishop ? "Bishop" : piece instanceof King ? "King" : piece instanceof Knight ? "Knight" : piece instanceof Pawn ? "Pawn" : piece instanceof Queen ? "Queen" : piece instanceof Rook ? "Rook" : ""));

                        // Moves are previewed only while nothing is selected and only for the
                        // player's own colour, where getPlayerColor holds true for white, matching
                        // getBlackWhite.
                        if(gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().containsKey(e.getPlayer()) && gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().get(e.getPlayer()).isEmpty() && piece.getBlackWhite() == gameManager.getPlayersGame(e.getPlayer()).getPlayerColor().get(e.getPlayer())) {
                            piece.getAllPossibleFields(gameManager.getPlayersGame(e.getPlayer()).getBoard(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block), true).forEach(field -> {
                                field.getFieldBlocks().forEach(fieldBlock -> {
                                    // Only air or yellow glass above a field is overwritten, so
                                    // any other block standing there keeps showing and needs no
                                    // restore.
                                    if (fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.AIR) || fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.YELLOW_STAINED_GLASS)) {
                                        e.getPlayer().sendBlockChange(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0), Material.ORANGE_STAINED_GLASS.createBlockData());
                                    }
                                });
                            });
                            // The list is computed again for storing, and it is what the restore
                            // above walks on a later move event.
                            this.blockChanges.put(e.getPlayer(), piece.getAllPossibleFields(gameManager.getPlayersGame(e.getPlayer()).getBoard(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block), true));
                        }
                    } else {
                        // An empty square shows only its coordinates, such as "C3".
                        gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getColumn() + "" + gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getRow());
                    }
                } else {
                    // Looking away from the board clears the label.
                    gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), "");
                }
            } catch (Exception ignored) {
                // Failed targeting or board lookups are ignored while moving
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (gameManager.isPlayerPlaying(e.getPlayer())) {
            try {
                Block block = e.getPlayer().getTargetBlock(null, 100);
                Game game = gameManager.getPlayersGame(e.getPlayer());
                // The held item is checked before the turn, so a book offers a draw and a barrier
                // surrenders even during the opponent's turn.
                if (e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.BOOK)) {
                    game.offerDraw(e.getPlayer());
                } else if (e.getPlayer().getInventory().getItemInMainHand().getType().equals(Material.BARRIER)) {
                    // Surrender takes two clicks. The first stores a confirmation flag under the
                    // player's UUID and sends a warning. A later barrier click ends the game,
                    // passing the opponent to endGame. The flag is not removed here.
                    if (game.getConfirmSurrenderMap().containsKey(e.getPlayer().getUniqueId())) {
                        game.endGame(game.getOtherPlayer(e.getPlayer()));
                    } else {
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getConfirmSurrender()));
                        game.getConfirmSurrenderMap().put(e.getPlayer().getUniqueId(), true);
                    }
                } else {
                    // Piece selection and moves are taken only from the player whose turn it is;
                    // anyone else gets the not-your-turn message.
                    if (game.getPlayersTurn().equals(e.getPlayer())) {
                        if (e.getAction().equals(Action.LEFT_CLICK_AIR) || e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
                            if (game.getBoard().containsBlock(block)) {
                                // The aimed square must hold a piece of the player's own colour.
                                // An empty square or an opposing piece falls to the wrong-colour
                                // message.
                                if(gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block)).getPiece() != null && gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block)).getPiece().getBlackWhite() == gameManager.getPlayersGame(e.getPlayer()).getPlayerColor().get(e.getPlayer())) {
                                    // Clicking one of the player's own pieces resets any earlier
                                    // selection, target and label. This also makes the restore
                                    // condition below hold, so a preview still painted is always
                                    // cleared first.
                                    gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().put(e.getPlayer(), "");
                                    gameManager.getPlayersGame(e.getPlayer()).getSelectedFieldMap().put(e.getPlayer(), "");
                                    gameManager.getPlayersGame(e.getPlayer()).getLookingFieldMap().put(e.getPlayer(), "");

                                    if(this.blockChanges.containsKey(e.getPlayer()) && gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().containsKey(e.getPlayer()) && gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().get(e.getPlayer()).isEmpty()) {
                                        this.blockChanges.get(e.getPlayer()).forEach(field -> {
                                            field.getFieldBlocks().forEach(fieldBlock -> {
                                                if (fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.AIR)) {
                                                    e.getPlayer().sendBlockChange(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0), Material.AIR.createBlockData());
                                                }else if(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.YELLOW_STAINED_GLASS)){
                                                    e.getPlayer().sendBlockChange(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0), Material.YELLOW_STAINED_GLASS.createBlockData());
                                                }
                                            });
                                        });
                                        blockChanges.remove(e.getPlayer());
                                    }

                                    Piece piece = gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block)).getPiece();
                                    // A piece with no possible fields, checked with false as the
                                    // third argument, cannot be selected; the player only gets a
                                    // message and the selection stays empty.
                                    if (!piece.getAllPossibleFields(game.getBoard(), game.getBoard().getField(block), false).isEmpty()) {
                                        // A non-empty label such as "E2 " plus the colour code
                                        // plus "Pawn" marks the piece as selected for the
                                        // right-click step.
                                        gameManager.getPlayersGame(e.getPlayer()).setSelectedPieceMap(e.getPlayer(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getColumn() + "" + gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getRow() + " " + (piece.getBlackWhite() ? ChatColor.WHITE : ChatColor.BLACK) + (piece instanceof Bishop ? "Bishop" : piece instanceof King ? "King" : piece instanceof Knight ? "Knight" : piece instanceof Pawn ? "Pawn" : piece instanceof Queen ? "Queen" : piece instanceof Rook ? "Rook" : ""));
                                        // The origin is kept for the move made on a later right
                                        // click.
                                        oldLocMap.put(e.getPlayer(), game.getBoard().getField(block));

                                        // This holds right after the selection above, so the
                                        // selected piece's moves are painted and stored for a
                                        // later restore.
                                        if(gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().containsKey(e.getPlayer()) && piece.getBlackWhite() == gameManager.getPlayersGame(e.getPlayer()).getPlayerColor().get(e.getPlayer())) {
                                            piece.getAllPossibleFields(gameManager.getPlayersGame(e.getPlayer()).getBoard(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block), true).forEach(field -> {
                                                field.getFieldBlocks().forEach(fieldBlock -> {
                                                    if (fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.AIR) || fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0).getBlock().getType().equals(Material.YELLOW_STAINED_GLASS)) {
                                                        e.getPlayer().sendBlockChange(fieldBlock.getLocation().clone().add(0.0, 1.0, 0.0), Material.ORANGE_STAINED_GLASS.createBlockData());
                                                    }
                                                });
                                            });
                                            this.blockChanges.put(e.getPlayer(), piece.getAllPossibleFields(gameManager.getPlayersGame(e.getPlayer()).getBoard(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block), true));
                                        }

                                    } else {
                                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPieceHasNoFields()));
                                    }
                                } else {
                                    // [color] becomes the player's own colour, so a white player
                                    // reads "white " with its trailing space.
                                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getSelectedWrongColor().replace("[color]", game.getPlayerColor().get(e.getPlayer()) ? "white " : "black ")));
                                    gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), "");
                                }
                            } else {
                                // A left click aimed off the board clears the label.
                                gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), "");
                            }
                        } else if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                            if (game.getBoard().containsBlock(block)) {
                                // Piece MUST be selected
                                if (gameManager.getPlayersGame(e.getPlayer()).getSelectedPieceMap().get(e.getPlayer()).isEmpty()) {
                                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getSelectPieceFirst()));
                                } else {
                                    // No target field selected yet
                                    if (gameManager.getPlayersGame(e.getPlayer()).getSelectedFieldMap().get(e.getPlayer()).isEmpty()) {
                                        if (gameManager.getPlayersGame(e.getPlayer()).getBoard().containsBlock(block)) {
                                            // Piece Name AND Color become also put in the Selection hashmap
                                            Piece piece = gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block)).getPiece();
                                            // When the target holds a piece, its colour and name
                                            // join the label, e.g. "D5 " plus the colour code plus
                                            // "Knight". An empty target sends only "D5".
                                            if (piece != null) {
                                                // setSelectedFieldMap gets the label, the board, the
                                                // stored origin and the target, and reports whether
                                                // the move went through. Only a true result with the
                                                // game still found passes the turn and drops the
                                                // origin; otherwise the origin stays stored.
                                                if (gameManager.getPlayersGame(e.getPlayer()).setSelectedFieldMap(e.getPlayer(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getColumn() + "" + gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getRow() + " " + (piece.getBlackWhite() ? ChatColor.WHITE : ChatColor.BLACK) + (piece instanceof Bishop ? "Bishop" : piece instanceof King ? "King" : piece instanceof Knight ? "Knight" : (piece instanceof Pawn ? "Pawn" : piece instanceof Queen ? "Queen" : piece instanceof Rook ? "Rook" : "")), game.getBoard(), oldLocMap.get(e.getPlayer()), game.getBoard().getField(block)) && gameManager.getPlayersGame(e.getPlayer()) != null) {
                                                    gameManager.getPlayersGame(e.getPlayer()).changePlayerTurn();
                                                    oldLocMap.remove(e.getPlayer());
                                                }
                                            } else {
                                                if (gameManager.getPlayersGame(e.getPlayer()).setSelectedFieldMap(e.getPlayer(), gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getColumn() + "" + gameManager.getPlayersGame(e.getPlayer()).getBoard().getField(block).getRow(), game.getBoard(), oldLocMap.get(e.getPlayer()), game.getBoard().getField(block)) && gameManager.getPlayersGame(e.getPlayer()) != null) {
                                                    gameManager.getPlayersGame(e.getPlayer()).changePlayerTurn();
                                                    oldLocMap.remove(e.getPlayer());
                                                }
                                            }
                                        } else {
                                            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getTargetedBlockNotOnBoard()));
                                            gameManager.getPlayersGame(e.getPlayer()).setLookingFieldMap(e.getPlayer(), "");
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getNotYourTurn()));
                    }
                }
            } catch (Exception ignored) {
                // Any exception in the lookups above ends here and is reported to the player as a
                // block off the board.
                e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getTargetedBlockNotOnBoard()));
            }
        } else {
            // Players not in a game who are in the world named "lobby" can't use blocks other than
            // oak signs unless they are operators. Clicks in the air have no clicked block and
            // pass.
            if(e.getPlayer().getLocation().getWorld().getName().equals("lobby")){
                if(e.getClickedBlock() != null && !e.getClickedBlock().getType().equals(Material.OAK_SIGN)){
                    if(!e.getPlayer().isOp()) {
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // Breaking, dropping, placing and inventory clicks are all refused during a game, with the
        // invalid-move message.
        if (gameManager.isPlayerPlaying(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInvalidMove()));
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        if (gameManager.isPlayerPlaying(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInvalidMove()));
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        // Leaving mid-game ends the game, passing the opponent to endGame. A player only waiting
        // in a lobby is removed from it instead.
        if(gameManager.isPlayerPlaying(e.getPlayer())){
            Game game = gameManager.getPlayersGame(e.getPlayer());
            game.endGame(game.getOtherPlayer(e.getPlayer()));
        }else if(gameManager.getMain().getLobbyManager().isAlreadyInALobby(e.getPlayer())){
            gameManager.getMain().getLobbyManager().getLobby(e.getPlayer()).removePlayer(e.getPlayer());
        }
    }

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent e) {
        if (gameManager.isPlayerPlaying(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInvalidMove()));
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // The clicker is cast to Player for the game lookup.
        Player player = (Player) e.getWhoClicked();
        if(gameManager.isPlayerPlaying(player)) {
            e.setCancelled(true);
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getInvalidMove()));
        }
    }
}
