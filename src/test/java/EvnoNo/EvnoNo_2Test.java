/*
 * Drives the plugin named by plugin.yml through the stub host, then checks two things: what
 * players are told, captured from standard output, and the config the plugin saves. The first test
 * runs the scripted example twice on one data folder, and the second sends perm commands.
 */
package EvnoNo;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class EvnoNo_2Test
{
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void capture() { System.setOut(new PrintStream(out)); }

	// The example, run twice, lists the sign it clicks and breaks.
	@Test
	public void exampleJoinsGrantsGuardsAndKeepsSigns() throws Exception
	{
		// The folder must carry plugin.yml's name, because load reads config.yml from there.
		File config = new File(plugins.newFolder("EvnoNo"), "config.yml");
		Files.write(config.toPath(), ("targetServer: game\nlaunch_speed: 7\nsign1: {world: world, x: 10, y: 64, z: 5, value: eg}\n"
				+ "sign2: {world: world, x: 20, y: 64, z: 5, value: eg}").getBytes());
		String[] args = {plugins.getRoot().getPath()};
		Server.main(args);
		Server.main(args);
		String grants = "alice: Permission succesfully applied!\nbob: You have been given the permission endersgame.join.command!\n"
				+ "alice: Permission succesfully applied!\nbob: You have been given the permission endersgame.join.sign!\nbob -> game\n";
		// The first run prints both grants, and bob is connected by /endersgame and again by
		// clicking the sign at x 10; bob's break of that sign is refused and alice's removes it.
		// The second run prints only the grants, since that sign is gone.
		assertEquals(grants + "bob -> game\nbob: Only Ops can remove join signs!\nalice: You have succesfully removed an Enders Game sign!\n"
				+ grants, out.toString());
		String saved = new String(Files.readAllBytes(config.toPath()));
		assertTrue(saved.contains("launch_speed: 7") && saved.contains("x: 20.0") && !saved.contains("x: 10.0"));
	}

	@Test
	public void permTakesAndNamesMistakes() throws Exception
	{
		Server server = new Server();
		// The fresh folder has no config.yml, so the jar's resource is read, and it is expected to
		// hold 4.
		assertEquals(4, server.load(plugins.getRoot()).getConfig().getDouble("launch_speed"), 0);
		Player alice = server.join("alice", true);
		Player bob = server.join("bob", false);
		server.dispatch(alice, "/endersgame perm bob admin take");
		server.dispatch(bob, "/eg perm alice admin");
		server.dispatch(alice, "/eg perm bob fly");
		server.dispatch(alice, "/eg perm bob");
		assertEquals("alice: Permission succesfully applied!\nbob: You have had the permission endersgame.admin taken away!\n"
				+ "bob: You are not an admin!\nalice: Invalid arguments!\nalice: Not enough arguments!\n", out.toString());
	}
}
