/*
 * Runs the example program as a separate process, feeds it two commands and checks the player
 * messages it prints.
 */
package net.syrevex.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The README's start: the example, in its own JVM as the host would be, given dess then batrades. */
class ExampleTest {
    @Test
    void exampleKissesThenBringsHerTwice() throws Exception {
        // A fresh JVM from the same Java home and classpath, so the mod is loaded from scratch as
        // in a first start.
        Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "example.DessExample").start();
        p.getOutputStream().write("dess\nbatrades\n".getBytes(StandardCharsets.UTF_8));
        // Closing stdin makes the example's readLine return null, so its loop ends and the process
        // exits with 0.
        p.getOutputStream().close();
        // Output is read to the end before waitFor so a full pipe cannot block the child; only
        // lines starting with '[' are messages, which drops the spawn and command-result lines.
        List<String> messages = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines()
                .filter(l -> l.startsWith("[")).toList();
        assertEquals(0, p.waitFor());
        // One action-bar kiss from the opening interaction, then one teleport chat line for each
        // of the two commands.
        assertEquals(List.of("[action bar] message.dessholidaymod.kiss", "[chat] message.dessholidaymod.command_teleport",
                "[chat] message.dessholidaymod.command_teleport"), messages);
    }
}
