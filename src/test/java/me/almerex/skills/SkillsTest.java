/*
 * Each test starts servers with start(), feeds them console lines with run() and asserts on the
 * printed text that the shared buffer collects. Every start builds a new server and player list
 * over the same temporary root, so the skills.yml written by one start is read by the next. edit()
 * rewrites that file between starts, so it has to follow the first start, which writes the file.
 * Players belong to one server, so each restarted server needs its own join line.
 */
package me.almerex.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import me.almerex.stubs.StandInServer;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job through the stand-in server, which loads the plugin from its plugin.yml in target/classes.
 */
class SkillsTest {
    /**
     * JUnit gives each test a new empty directory, so no test sees another's skills.yml.
     */
    @TempDir
    File root;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private StandInServer start() throws Exception {
        // Cleared so that only this start's enable messages remain for the assertions that follow.
        output.reset();
        // The constructor calls Bukkit.setServer, so the newest server is the one that the
        // plugin's static Bukkit calls reach.
        StandInServer server = new StandInServer(root, new File("target/classes"), new PrintStream(output, true));
        server.enable();
        return server;
    }

    private String run(StandInServer server, String... lines) {
        // Cleared so that the returned text holds only what these lines printed.
        output.reset();
        for (String line : lines)
            server.handle(line);
        return output.toString();
    }

    private void edit(String from, String to) throws IOException {
        Path file = root.toPath().resolve("plugins/Skills/skills.yml");
        String text = Files.readString(file);
        // A default whose text has changed fails here instead of leaving the file untouched; the
        // assertion message is the text that was searched for.
        assertTrue(text.contains(from), from);
        // String.replace changes every occurrence, not just the first.
        Files.writeString(file, text.replace(from, to));
    }

    @Test
    void enableWritesEveryDefaultAndKeepsEditedValues() throws Exception {
        start();
        assertTrue(output.toString().contains("[Skills] Enabled Skills v1.19.2"));
        assertTrue(new File(root, "plugins/Skills/config.yml").exists());
        YamlConfiguration written = YamlConfiguration.loadConfiguration(new File(root, "plugins/Skills/skills.yml"));
        // Level.60 is found by a string path because loadConfiguration turns numeric YAML keys
        // into strings.
        assertEquals("SOUL", written.getString("Effects.level-down.effect.type"));
        assertEquals(40.0, written.getDouble("Level.60.max-health"));
        // Level 9 gets 26.0 by default; after the restart it shows 30.0, so enabling kept the
        // edited value instead of writing the default over it.
        edit("max-health: 26.0", "max-health: 30.0");
        StandInServer restarted = start();
        assertTrue(run(restarted, "join Steve 0 64 0", "level Steve 9").contains("Steve level 9, max health 30.0, attack damage 1.03"));
    }

    @Test
    void disableLogs() throws Exception {
        start().disable();
        // endsWith checks that the disable line is the last thing printed.
        assertTrue(output.toString().endsWith("[Skills] Disabled Skills v1.19.2\n"));
    }

    @Test
    void riseSetsAttributesAndSendsLevelUpEffectsToThatPlayerAlone() throws Exception {
        StandInServer server = start();
        // The sound goes to the block centre: 10.2, 64, -3.7 floor to 10, 64, -4, plus 0.5 gives
        // 10.5 64.5 -3.5. The particle uses the exact location. Alex gets nothing.
        assertEquals("[to Steve] sound ENTITY_VEX_AMBIENT at 10.5 64.5 -3.5, volume 2.0, pitch 1.0\n"
                + "[to Steve] particle TOTEM at 10.2 64.0 -3.7, count 25, offsets 0.3 0.7 0.3, extra 0.0\n"
                + "Steve level 9, max health 26.0, attack damage 1.03\n",
                run(server, "join Alex 0 64 0", "join Steve 10.2 64 -3.7", "level Steve 9"));
        edit("volume: 2", "volume: 1.5");
        // The newline keeps the match from reaching values such as 1.5 or 10.
        edit("pitch: 1\n", "pitch: 0.5\n");
        // The match also checks that the sound line comes straight before the particle line.
        assertTrue(run(start(), "join Steve 0 64 0", "level Steve 9").contains("volume 1.5, pitch 0.5\n[to Steve] particle TOTEM"));
    }

    @Test
    void dropSetsAttributesAndSendsLevelDownEffects() throws Exception {
        StandInServer server = start();
        // Reaching 14 first makes the move to 3 a drop; this run's output is discarded.
        run(server, "join Steve 10.2 64 -3.7", "level Steve 14");
        assertEquals("[to Steve] sound ENTITY_VEX_AMBIENT at 10.5 64.5 -3.5, volume 2.0, pitch 1.0\n"
                + "[to Steve] particle SOUL at 10.2 64.0 -3.7, count 50, offsets 0.3 0.7 0.3, extra 0.0\n"
                + "Steve level 3, max health 22.0, attack damage 1.01\n",
                run(server, "level Steve 3"));
        edit("volume: 2", "volume: 1.5");
        edit("pitch: 1\n", "pitch: 0.5\n");
        // A new player starts at level 0, so going straight to 3 would be a rise and not test the
        // drop effects.
        assertTrue(run(start(), "join Steve 0 64 0", "level Steve 14", "level Steve 3").contains("volume 1.5, pitch 0.5\n[to Steve] particle SOUL"));
    }

    @Test
    void noPermissionOrLevelAboveSixtyChangesNothing() throws Exception {
        StandInServer server = start();
        // Without skills.use, level 9 leaves the base 20.0 and 1.0 and sends no effects, since the
        // comparison is exact.
        assertEquals("Steve level 9, max health 20.0, attack damage 1.0\n",
                run(server, "join Steve 0 64 0", "perm Steve skills.use false", "level Steve 9"));
        run(server, "perm Steve skills.use true", "level Steve 9");
        // 61 is above the top level, so Steve keeps level 9's 26.0 and 1.03 and gets no effect
        // lines.
        assertEquals("Steve level 61, max health 26.0, attack damage 1.03\n", run(server, "level Steve 61"));
    }

    @Test
    void effectsOffOrUnknownSoundStillSetAttributes() throws Exception {
        start();
        // The newline and two spaces tie the match to the enable key directly under Effects.
        edit("Effects:\n  enable: true", "Effects:\n  enable: false");
        assertEquals("Steve level 9, max health 26.0, attack damage 1.03\n", run(start(), "join Steve 0 64 0", "level Steve 9"));
        edit("Effects:\n  enable: false", "Effects:\n  enable: true");
        edit("ENTITY_VEX_AMBIENT", "NO_SUCH_SOUND");
        String unknownSound = run(start(), "join Steve 0 64 0", "level Steve 14");
        // The handler's exception is logged by callEvent, yet the level line still shows level
        // 14's 28.0 and 1.04. With no line sent to Steve, the failure comes after the attributes
        // are set and before any effect.
        assertTrue(unknownSound.contains("Could not pass event PlayerLevelChangeEvent to Skills: java.lang.IllegalArgumentException"));
        assertTrue(unknownSound.endsWith("Steve level 14, max health 28.0, attack damage 1.04\n"));
        assertFalse(unknownSound.contains("[to Steve]"));
    }

    @Test
    void reloadReadsEditsForTheConsoleOnly() throws Exception {
        StandInServer server = start();
        run(server, "join Steve 0 64 0");
        edit("max-health: 26.0", "max-health: 30.0");
        // Steve lacks skills.reload, so the edit is not read and level 9 still gives 26.0.
        assertEquals("[to Steve] [Skills] You do not have permission to reload Skills.\n", run(server, "as Steve skills reload"));
        assertTrue(run(server, "level Steve 9").contains("max health 26.0"));
        assertEquals("[Skills] skills.yml reloaded.\n", run(server, "skills reload"));
        // Steve is already at 9, so he drops to 0 first to make the next line a change to 9.
        assertTrue(run(server, "level Steve 0", "level Steve 9").contains("max health 30.0"));
        assertEquals("[Skills] Usage: /skills reload\n[Skills] Usage: /skills reload\n", run(server, "skills", "skills foo"));
    }

    @Test
    void tabCompletesReloadOnly() throws Exception {
        StandInServer server = start();
        // The word console makes the server itself the sender.
        assertEquals("tab: [reload]\ntab: []\n", run(server, "join Steve 0 64 0", "tab Steve skills r", "tab console skills x"));
    }
}
