/*
 * Runs NSBroadcast end to end on the Server class. start writes a chosen config.yml into a
 * temporary plugins folder, captures System.out and loads the plug-in. run then feeds console
 * lines and ticks and returns what players were sent. start must come first, as the commands and
 * the captured output exist only after it.
 */
package main.java.com.ninjasyn.nsbroadcast;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NSBroadcastTest
{
	/**
	 * Delay 1 fires on the twentieth tick after joining; only a may be muted, so a muted player
	 * still gets B.
	 */
	static final String LOGIN = "{login: {a: {delay: 1, allow-mute: true, message: '&aA'}, b: {delay: 1, message: B}}}";
	static final String MUTED = "[Ann] §6You have successfully muted broadcasts.\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	final PrintStream console = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Its constructor rebinds Bukkit's static server, so each test starts with no players.
	 */
	Server server = new Server();
	NSBroadcast plugin;
	Path config;

	/** Enables the plug-in with these messages in an existing config.yml, or none on a first start. */
	void start(String messages) throws Exception
	{
		config = plugins.getRoot().toPath().resolve("NSBroadcast/config.yml");
		if (messages != null)
		{
			Files.createDirectories(config.getParent());
			Files.writeString(config, "messages: " + messages);
		}
		System.setOut(new PrintStream(out, true, "UTF-8"));
		plugin = (NSBroadcast) server.load(plugins.getRoot());
	}

	/** Runs the console lines, then that many ticks, and returns what was printed. */
	String run(int ticks, String... lines) throws Exception
	{
		for (String line : lines)
		{
			server.console(line);
		}
		for (int i = 0; i < ticks; i++)
		{
			server.getScheduler().tick();
		}
		String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}

	@After
	public void restoreConsole()
	{
		System.setOut(console);
	}

	@Test
	public void firstStartCopiesTheBundledConfig() throws Exception
	{
		start(null);
		assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(),
				Files.readAllBytes(config));
	}

	@Test
	public void rollingBroadcastsReachOnlinePlayersOnTimeAndRepeat() throws Exception
	{
		start("{rolling: {tip: {delay: 1, repeat: true, allow-mute: true, message: '&6Tip'},"
				+ " rule: {delay: 2, message: '&LRule'}}}");
		// After 19 ticks only Ann's mute confirmation is printed. Tick 20 sends Tip to Bob alone,
		// tick 40 sends Rule to both, since Rule has no allow-mute, and Tip to Bob, and tick 60
		// sends only Tip. &L prints as §l.
		assertEquals(MUTED, run(19, "join Ann", "join Bob", "Ann /nsb mute"));
		assertEquals("[Bob] §6Tip\n", run(1));
		assertEquals("[Ann] §lRule\n[Bob] §lRule\n[Bob] §6Tip\n", run(20));
		assertEquals("[Bob] §6Tip\n", run(20));
	}

	@Test
	public void loginBroadcastsReachThePlayerTheirDelayAfterJoining() throws Exception
	{
		start(LOGIN);
		assertEquals("", run(19, "join Ann"));
		assertEquals("[Ann] §aA\n[Ann] B\n", run(1));
	}

	@Test
	public void aMutedPlayerGetsOnlyTheUnmuteableLoginBroadcasts() throws Exception
	{
		start(LOGIN);
		assertEquals(MUTED + "[Ann] B\n", run(20, "join Ann", "Ann /nsb mute"));
	}

	@Test
	public void aPlayerWhoLeftGetsNoFurtherBroadcasts() throws Exception
	{
		start("{rolling: {r: {delay: 1, message: R}}, login: {hi: {delay: 1, message: Hi}}}");
		// Ann quits before tick 20, so neither R nor her login Hi reaches her.
		assertEquals("[Bob] R\n[Bob] Hi\n", run(20, "join Ann", "join Bob", "quit Ann"));
		assertEquals(List.copyOf(server.getOnlinePlayers()), plugin.playerList);
	}

	@Test
	public void nsbMuteAndUnmuteConfirmOnceThenSayAlready() throws Exception
	{
		start(LOGIN);
		// Letter case is ignored, and a repeated mute or unmute gets the already message.
		assertEquals(MUTED + "[Ann] §6Broadcasts are already muted.\n[Ann] §6You have successfully unmuted broadcasts.\n"
				+ "[Ann] §6Broadcasts are already unmuted.\n",
				run(0, "join Ann", "Ann /nsb mute", "Ann /nsb MUTE", "Ann /nsb Unmute", "Ann /nsb unmute"));
	}

	@Test
	public void nsbWithoutAKnownArgumentShowsTheUsage() throws Exception
	{
		start(LOGIN);
		// No argument and an unknown one both return false, so the usage is sent each time.
		assertEquals("[Ann] /nsb <mute|unmute>\n[Ann] /nsb <mute|unmute>\n", run(0, "join Ann", "Ann /nsb", "Ann /nsb loud"));
	}
}
