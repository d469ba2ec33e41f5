/*
 * Checks tree felling, vein mining, the opt-out command, activation modes, tool protection and
 * config loading by breaking blocks as one player in an in-memory level. start runs once: it
 * deletes the config, boots the mod through Main.start and keeps the file the mod wrote. reset
 * restores the default config before each test, with sneaking on and an undamaged iron axe. fell
 * builds a four-log trunk with a chosen crown block and breaks its base, so most assertions reduce
 * to whether the log above the stump disappeared.
 */
package dev.jallevik;

import static net.minecraft.world.item.Item.*;
import static net.minecraft.world.level.block.Block.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.*;

class JalleVikTest {
	static final Path CONFIG = Path.of("config", "jallevik.json");
	static final BlockState LEAVES = OAK_LEAVES.defaultBlockState();
	static CommandDispatcher<CommandSourceStack> dispatcher;
	static String configAtStart;
	Level level = new Level();
	ServerPlayer player = new ServerPlayer(level);

	@BeforeAll
	static void start() throws Exception {
		// Deleted first so configAtStart holds the defaults the mod writes when no file exists.
		Files.deleteIfExists(CONFIG);
		dispatcher = Main.start();
		configAtStart = Files.readString(CONFIG);
	}

	@BeforeEach
	void reset() {
		// The config is static, so without a fresh one, settings such as maxBlocks 2 or
		// enableTrees false would carry into later tests.
		JalleVik.config = new JalleVikConfig();
		player.shiftKeyDown = true;
		// Damage 0 of the iron axe's 250, so felling cannot run the tool out unless a test raises
		// it.
		player.mainHand = new ItemStack(IRON_AXE, 0);
	}

	void place(Block block, int x, int y, int z) {
		level.put(new BlockPos(x, y, z), block.defaultBlockState());
	}

	boolean present(int x, int y, int z) {
		return level.containsKey(new BlockPos(x, y, z));
	}

	void dig(int x, int y, int z) {
		player.gameMode.destroyBlock(new BlockPos(x, y, z));
	}

	/** Logs at 0 0..3 0, crown at 1 3 0: breaks the stump, true if the log above fell. */
	boolean fell(BlockState crown) {
		for (int y = 0; y < 4; y++) {
			place(OAK_LOG, 0, y, 0);
		}
		level.put(new BlockPos(1, 3, 0), crown);
		dig(0, 0, 0);
		// Only the log at height 1 is checked; the maxBlocks and tool tests check higher logs
		// themselves.
		return !present(0, 1, 0);
	}

	int run(String command) {
		return dispatcher.execute(command, new CommandSourceStack(player));
	}

	@Test
	void fellsTree() {
		place(BIRCH_LOG, -1, 1, 0);
		place(OAK_LOG, 1, -1, 0);
		// The birch log beside the trunk and the oak log below the stump must both survive the
		// fell.
		assertTrue(fell(LEAVES) && present(-1, 1, 0) && present(1, -1, 0));
		// Persistent leaves as the only crown must not make the logs count as a tree.
		assertFalse(fell(new BlockState(OAK_LEAVES, true)));
		assertTrue(fell(NETHER_WART_BLOCK.defaultBlockState()));
		// With a cap of 2, the log at height 1 still falls but the top log at height 3 stays.
		JalleVik.config.maxBlocks = 2;
		assertTrue(fell(LEAVES) && present(0, 3, 0));
		JalleVik.config.enableTrees = false;
		assertFalse(fell(LEAVES));
	}

	@Test
	void minesVein() {
		player.mainHand = new ItemStack(STONE_PICKAXE, 0);
		place(IRON_ORE, 0, 0, 0);
		place(DEEPSLATE_IRON_ORE, 1, 1, 1);
		place(COAL_ORE, 2, 1, 1);
		dig(0, 0, 0);
		assertTrue(!present(1, 1, 1) && present(2, 1, 1));
	}

	@Test
	void commandOptsOut() {
		// Running the command from a source with no player must throw.
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("jallevik", new CommandSourceStack(null)));
		assertEquals(0, run("jallevik toggle"));
		// After toggle, the bare command reports 0 and breaking the stump no longer fells the
		// tree.
		assertEquals(0, run("jallevik"));
		assertFalse(fell(LEAVES));
		assertEquals(1, run("jallevik on"));
		assertEquals(0, run("jallevik off"));
	}

	@Test
	void activation() {
		player.shiftKeyDown = false;
		assertFalse(fell(LEAVES));
		JalleVik.config.activation = JalleVikConfig.Activation.NOT_SNEAKING;
		assertTrue(fell(LEAVES));
		player.shiftKeyDown = true;
		JalleVik.config.activation = JalleVikConfig.Activation.ALWAYS;
		assertTrue(fell(LEAVES));
	}

	@Test
	void toolProtection() {
		// 246 of 250 damage leaves 4 uses, and protection must stop before the log at height 2.
		player.mainHand = new ItemStack(IRON_AXE, 246);
		assertTrue(fell(LEAVES) && present(0, 2, 0));
		JalleVik.config.protectTools = false;
		// With protection off, the 2 remaining uses run out: the axe turns to air while the log at
		// height 2 still stands.
		player.mainHand = new ItemStack(IRON_AXE, 248);
		assertTrue(fell(LEAVES) && present(0, 2, 0) && player.mainHand.isEmpty());
	}

	@Test
	void startWritesConfigThenReadsIt() throws Exception {
		assertTrue(configAtStart.contains("\"maxBlocks\": 64"));
		// Missing keys keep their defaults, and the unknown activation falls back to SNEAKING,
		// which load writes back to the file.
		Files.writeString(CONFIG, "{\"maxBlocks\": 5, \"activation\": \"SOMETIMES\"}");
		JalleVikConfig read = JalleVikConfig.load();
		assertTrue(read.maxBlocks == 5 && read.enableTrees && read.activation == JalleVikConfig.Activation.SNEAKING
				&& Files.readString(CONFIG).contains("SNEAKING"));
		// Text that cannot be parsed gives the defaults and leaves the file unchanged.
		Files.writeString(CONFIG, "not json");
		assertTrue(JalleVikConfig.load().maxBlocks == 64 && Files.readString(CONFIG).equals("not json"));
	}
}
