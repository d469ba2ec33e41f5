package dev.jallevik;

import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JalleVik implements ModInitializer {
	public static final String MOD_ID = "jallevik";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public static final TagKey<Block> TREE_LOGS = TagKey.create(
			Registries.BLOCK,
			Identifier.fromNamespaceAndPath(MOD_ID, "tree_logs"));
	public static final TagKey<Block> VEIN_ORES = TagKey.create(
			Registries.BLOCK,
			Identifier.fromNamespaceAndPath(MOD_ID, "vein_ores"));

	/**
	 * Persistent and copied on death, so the choice survives restarts and respawns. A player who
	 * never set it has no value attached, which reads as enabled.
	 */
	public static final AttachmentType<Boolean> ENABLED = AttachmentRegistry.create(
			Identifier.fromNamespaceAndPath(MOD_ID, "enabled"),
			builder -> builder
					.persistent(Codec.BOOL)
					.copyOnDeath());

	public static JalleVikConfig config = new JalleVikConfig();

	/** Reentrancy guard — blocks broken by the mod itself must not start another cascade. */
	private static boolean breaking = false;

	/** Minimum number of logs scanned for a tree; a larger maxBlocks raises it. */
	private static final int TREE_SCAN_LIMIT = 1024;

	@Override
	public void onInitialize() {
		config = JalleVikConfig.load();

		// Runs after the original block is broken; blocks broken from here are
		// ignored by the guard, so only the player's own break starts a cascade.
		PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
			// Only server-side players cascade, and blocks broken inside the loop below never
			// start another one.
			if (!breaking && player instanceof ServerPlayer serverPlayer) {
				onBreak(level, serverPlayer, pos, state);
			}
		});

		CommandRegistrationCallback.EVENT.register(
				(dispatcher, context, selection) -> JalleVikCommand.register(dispatcher));
	}

	/** Whether this player has Vein Fell enabled. Opt-out model: enabled unless set otherwise. */
	public static boolean isEnabledFor(ServerPlayer player) {
		return player.getAttachedOrElse(ENABLED, true);
	}

	public static void setEnabledFor(ServerPlayer player, boolean enabled) {
		player.setAttached(ENABLED, enabled);
	}

	private static void onBreak(Level level, ServerPlayer player, BlockPos origin, BlockState state) {
		if (!isEnabledFor(player)) {
			return;
		}

		// Config.load never leaves activation null, so this switch always has a value to match.
		boolean active = switch (config.activation) {
			case SNEAKING -> player.isShiftKeyDown();
			case NOT_SNEAKING -> !player.isShiftKeyDown();
			case ALWAYS -> true;
		};
		if (!active) {
			return;
		}

		ItemStack tool = player.getMainHandItem();
		List<BlockPos> targets;

		// Trees are checked first, so a block in both tags broken with an axe is felled as a tree.
		if (config.enableTrees && state.is(TREE_LOGS) && tool.is(ItemTags.AXES)) {
			// Only logs of the same block as the broken one belong to the tree.
			Block woodBlock = state.getBlock();
			targets = findTree(level, origin, other -> other.is(woodBlock));
		} else if (config.enableOres && state.is(VEIN_ORES)
				&& tool.is(ItemTags.PICKAXES) && player.hasCorrectToolForDrops(state)) {
			targets = findVein(level, origin, sameOre(state, player));
		} else {
			return;
		}

		// destroyBlock fires PlayerBlockBreakEvents.AFTER again for each block. The flag must be
		// set before the loop, and finally clears it even if a break throws.
		breaking = true;
		try {
			for (BlockPos pos : targets) {
				// Stop when the tool was swapped, broke, or is about to break.
				if (player.getMainHandItem() != tool || tool.isEmpty()
						|| (config.protectTools && tool.isDamageableItem()
								&& tool.getMaxDamage() - tool.getDamageValue() <= 2)) {
					break;
				}
				player.gameMode.destroyBlock(pos);
			}
		} finally {
			breaking = false;
		}
	}

	/**
	 * Matches blocks of the same block as the origin, or sharing one of its
	 * "c:ores/..." tags, that the player can also harvest with the held tool.
	 */
	static Predicate<BlockState> sameOre(BlockState origin, ServerPlayer player) {
		Block material = origin.getBlock();
		// Extra "c:ores/..." tags let variants of one ore, such as its stone and deepslate forms,
		// join the vein.
		List<TagKey<Block>> oreTags = origin.tags()
				.filter(tag -> tag.location().getNamespace().equals("c")
						&& tag.location().getPath().startsWith("ores/"))
				.toList();
		// Each block needs its own harvest check, because variants sharing a tag may need a higher
		// tool tier.
		return other -> (other.is(material) || oreTags.stream().anyMatch(other::is))
				&& player.hasCorrectToolForDrops(other);
	}

	/**
	 * Mining BFS over the 26-neighborhood (diagonals included),
	 * bounded by maxBlocks.
	 */
	static List<BlockPos> findVein(Level level, BlockPos origin, Predicate<BlockState> matches) {
		return search(level, origin, matches, false, config.maxBlocks);
	}

	/**
	 * Tree felling: like the vein BFS but only at or above the origin's level,
	 * optionally only for natural trees, and capped to maxBlocks after the check.
	 */
	static List<BlockPos> findTree(Level level, BlockPos origin, Predicate<BlockState> matches) {
		// Scan more than maxBlocks so the leaf check sees the whole tree,
		// then cap what actually gets broken.
		List<BlockPos> found = search(level, origin, matches, true, Math.max(config.maxBlocks, TREE_SCAN_LIMIT));
		// The leaf check looks at the full scan, not the capped list, so a tall tree with leaves
		// only near the top still passes.
		if (config.treesRequireLeaves && !touchesNaturalLeaves(level, origin, found)) {
			return List.of();
		}
		// BFS order keeps the closest logs. With maxBlocks 64 the scan covers up to 1024 logs, and
		// only the first 64 are broken.
		return found.subList(0, Math.min(found.size(), config.maxBlocks));
	}

	/**
	 * Shared BFS over the 26-neighborhood. upwardOnly skips blocks below the
	 * origin's level.
	 */
	private static List<BlockPos> search(Level level, BlockPos origin, Predicate<BlockState> matches,
			boolean upwardOnly, int limit) {
		List<BlockPos> found = new ArrayList<>();
		Set<BlockPos> seen = new HashSet<>();
		ArrayDeque<BlockPos> queue = new ArrayDeque<>();
		// Origin starts as seen, so it is never put in found. Only its neighbours are returned,
		// and the origin itself is already broken.
		seen.add(origin);
		queue.add(origin);

		while (!queue.isEmpty() && found.size() < limit) {
			BlockPos current = queue.poll();
			for (BlockPos next : BlockPos.betweenClosed(
					current.offset(-1, -1, -1), current.offset(1, 1, 1))) {
				// The test compares against the origin's Y, not current's, so a branch may wander
				// sideways but never below the stump's level.
				if ((upwardOnly && next.getY() < origin.getY())
						|| seen.contains(next) || !matches.test(level.getBlockState(next))) {
					continue;
				}
				// betweenClosed reuses one mutable position, so it must be copied before it is
				// stored.
				BlockPos immutable = next.immutable();
				seen.add(immutable);
				queue.add(immutable);
				found.add(immutable);
				if (found.size() >= limit) {
					break;
				}
			}
		}

		return found;
	}

	/**
	 * A natural tree must have wart blocks or non-persistent leaves in the
	 * 26-neighborhood of one of the scanned logs or the origin.
	 */
	private static boolean touchesNaturalLeaves(Level level, BlockPos origin, List<BlockPos> logs) {
		// Origin is added because found never contains it. A single lone log gives an empty list.
		List<BlockPos> all = new ArrayList<>(logs);
		all.add(origin);

		for (BlockPos log : all) {
			for (BlockPos next : BlockPos.betweenClosed(
					log.offset(-1, -1, -1), log.offset(1, 1, 1))) {
				BlockState state = level.getBlockState(next);
				if (state.is(BlockTags.WART_BLOCKS)) {
					return true;
				}
				// Persistent leaves were player-placed
				if (state.is(BlockTags.LEAVES)
						&& !state.getValueOrElse(LeavesBlock.PERSISTENT, true)) {
					return true;
				}
			}
		}

		return false;
	}
}
