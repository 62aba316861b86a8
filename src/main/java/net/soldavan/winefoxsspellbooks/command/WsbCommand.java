package net.soldavan.winefoxsspellbooks.command;

import com.mojang.brigadier.CommandDispatcher;

import net.soldavan.winefoxsspellbooks.entity.summon.SummonedEntityMaid;
import net.soldavan.winefoxsspellbooks.registry.WsbSounds;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

/**
 * The {@code /wsb} command. {@code /wsb summon} summons a maid beside the calling player, owned by
 * that player.
 */
public final class WsbCommand {

    private WsbCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the summon subcommand has executes, so a bare /wsb is rejected by Brigadier as
        // incomplete.
        dispatcher.register(Commands.literal("wsb")
                .then(Commands.literal("summon").executes(context -> summon(context.getSource()))));
    }

    private static int summon(CommandSourceStack source) {
        ServerPlayer player = source.getPlayer();
        // getPlayer returns null for a non-player source instead of throwing, so this check covers
        // them.
        if (player == null) {
            // The console and command blocks have nobody to own the maid.
            source.sendFailure(Component.translatable("commands.winefoxs_spellbooks.summon.not_player"));
            return 0;
        }
        ServerLevel level = player.serverLevel();
        SummonedEntityMaid maid = new SummonedEntityMaid(level, player);
        // One block to the player's right (yaw 0 faces +Z, so the right hand points to -X),
        // facing the same way as the player.
        double yaw = Math.toRadians(player.getYRot());
        // At yaw 0, cos is 1 and sin is 0, so the maid lands at x - 1. At yaw 90, facing -X, it
        // lands at z - 1.
        maid.moveTo(player.getX() - Math.cos(yaw), player.getY(), player.getZ() - Math.sin(yaw), player.getYRot(), 0.0f);
        // The position is set before the maid is added, so it enters the level where it stands,
        // and the sound plays at that spot.
        level.addFreshEntity(maid);
        level.playSound(null, maid.getX(), maid.getY(), maid.getZ(), WsbSounds.SUMMON_MAID_ARRIVE.get(),
                SoundSource.NEUTRAL, 1.0f, 1.0f);
        source.sendSuccess(() -> Component.translatable("commands.winefoxs_spellbooks.summon.success"), false);
        // 1 counts as one success in the command result; 0 above reports failure.
        return 1;
    }
}
