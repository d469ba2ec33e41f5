/*
 * Registers the /jallevik command: the bare form reports the caller's status, while on, off and
 * toggle store a new value through JalleVik.setEnabledFor and then report it. Every path ends in
 * status, which rereads the stored flag and returns 1 for on or 0 for off as the command result.
 */
package dev.jallevik;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Per-user opt-out toggle, persistent attachment so death doesn't reset it. */
public final class JalleVikCommand {
	private JalleVikCommand() {
	}

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Running /jallevik alone only reports status. getPlayerOrException makes every branch
		// fail for non-player sources.
		dispatcher.register(Commands.literal("jallevik")
				.executes(ctx -> status(ctx.getSource().getPlayerOrException(), ctx))
				.then(Commands.literal("on").executes(ctx -> set(ctx, true)))
				.then(Commands.literal("off").executes(ctx -> set(ctx, false)))
				.then(Commands.literal("toggle").executes(ctx -> {
					ServerPlayer player = ctx.getSource().getPlayerOrException();
					// The current flag is read first, so a player who has never set it counts as
					// enabled, and toggle turns them off.
					return set(ctx, !JalleVik.isEnabledFor(player));
				})));
	}

	private static int set(CommandContext<CommandSourceStack> ctx, boolean enabled)
			throws CommandSyntaxException {
		ServerPlayer player = ctx.getSource().getPlayerOrException();
		JalleVik.setEnabledFor(player, enabled);
		// status rereads the attachment rather than trusting the argument, so the reply shows what
		// isEnabledFor now returns.
		return status(player, ctx);
	}

	private static int status(ServerPlayer player, CommandContext<CommandSourceStack> ctx) {
		boolean enabled = JalleVik.isEnabledFor(player);
		// Passing false sends the reply only to the caller and does not broadcast it to operators.
		ctx.getSource().sendSuccess(() -> Component.literal("JalleVik is ")
				.append(enabled
						? Component.literal("ON").withStyle(ChatFormatting.GREEN)
						: Component.literal("OFF").withStyle(ChatFormatting.RED))
				.append(" for you."), false);
		return enabled ? 1 : 0;
	}
}
