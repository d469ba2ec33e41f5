// Stand-in for the dedicated server, with one player driven from the console.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import java.io.InputStreamReader;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.*;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Main {
	public static CommandDispatcher<CommandSourceStack> start() throws Exception {
		for (JsonElement entrypoint : JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream(
				"/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
			((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
		CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, null));
		return dispatcher;
	}

	public static void main(String[] args) throws Exception {
		PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) ->
				System.out.println("destroyed " + state.getBlock().id() + " at " + pos));
		CommandDispatcher<CommandSourceStack> dispatcher = start();
		Level level = new Level();
		ServerPlayer player = new ServerPlayer(level);
		Path saved = Path.of("world", "attachments.txt");
		for (String line : Files.exists(saved) ? Files.readAllLines(saved) : List.<String>of()) {
			AttachmentType<?> type = AttachmentRegistry.TYPES.get(line.split("=")[0]);
			player.attachments.put(type, type.codec.decode().apply(line.split("=")[1]));
		}
		Scanner console = new Scanner(System.in);
		for (String line; console.hasNextLine() && !(line = console.nextLine()).equals("stop");) {
			String[] words = line.split("[ \\[=\\]]");
			switch (words[0]) {
				case "setblock" -> level.put(pos(words),
						new BlockState(Block.valueOf(words[4].toUpperCase()), line.endsWith("[persistent=true]")));
				case "give" -> player.mainHand = new ItemStack(Item.valueOf(words[1].toUpperCase()),
						words.length > 2 ? Integer.parseInt(words[2]) : 0);
				case "sneak" -> player.shiftKeyDown = words[1].equals("on");
				case "break" -> {
					player.gameMode.destroyBlock(pos(words));
					System.out.println(player.mainHand.item.id() + " in hand, durability left "
							+ (player.mainHand.getMaxDamage() - player.mainHand.getDamageValue()));
				}
				case "respawn" -> {
					ServerPlayer reborn = new ServerPlayer(level);
					player.attachments.forEach((type, value) -> {
						if (type.copyOnDeath) {
							reborn.attachments.put(type, value);
						}
					});
					player = reborn;
				}
				default -> {
					try {
						// A leading slash runs the line as the player, which a real server console
						// cannot do; without it the source has no player, as on a real console.
						dispatcher.execute(line.replaceFirst("^/", ""), new CommandSourceStack(line.startsWith("/") ? player : null));
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			}
		}
		Files.createDirectories(saved.getParent());
		// Persistent attachments are saved as id=value text and decoded with the codec's function
		// at load, not as Minecraft's NBT player data.
		Files.write(saved, player.attachments.entrySet().stream().filter(entry -> entry.getKey().codec != null)
				.map(entry -> entry.getKey().id + "=" + entry.getValue()).toList());
	}

	private static BlockPos pos(String[] words) {
		return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}
}
