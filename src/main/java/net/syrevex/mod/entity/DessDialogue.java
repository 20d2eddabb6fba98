/*
 * Holds a fixed, ordered list of 25 plain-text dialogue lines that callers can only read and index
 * into, since List.of produces a list that cannot be modified.
 */
package net.syrevex.mod.entity;

import java.util.List;

public class DessDialogue {
    /**
     * Entries are literal English text, not translation keys; one entry is only an ellipsis and
     * another embeds escaped quotation marks, so a reader that steps through by index shows them
     * exactly as written.
     */
    public static final List<String> DIALOGUE_LINES = List.of(
            "I'm starting to lose track of the time.",
            "Has it been days? Hours?",
            "If someone told me it's been years, I might believe them...",
            "Before, the sun came up,",
            "And so many wonderful things happened that made time meaningful.",
            "Things like breakfast, or late night TV...",
            "In this place,",
            "I don't eat or drink anymore.",
            "I can't tell if I'm awake or dreaming.",
            "I can't even tell if I'm dead or alive.",
            "It's just nothing but pitch black silence.",
            "... except for the noise.",
            "The scratching noise I sometimes hear...",
            "This sounds crazy, but even though no one can hear me,",
            "When I hear that noise, I feel like someone's listening.",
            "Anyone, if you're there... thank you.",
            "I do have one thing, though.",
            "And that's memories.",
            "Memories of my life...",
            "Maybe that's all I am at this point.",
            "A collection of memory...",
            "...",
            "Then all I can do is... not forget, right?",
            "\"Don't forget.\"",
            "I just have to keep telling myself that..."
    );
}
