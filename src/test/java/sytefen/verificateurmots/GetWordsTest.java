/*
 * Checks each GetWords constraint against one eight-word dictionary. words() builds a fresh
 * Constraints over that dictionary, lets the test set fields, runs getWords and returns
 * listOfWords. Results come shortest first.
 */
package sytefen.verificateurmots;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** Each constraint of GetWords keeping and dropping words, and the order of the results. */
public class GetWordsTest {

    static List<String> words(Consumer<Constraints> set) {
        Constraints c = new Constraints();
        // A new list on every call, so no test sees another's dictionary.
        c.dictionary = new ArrayList<>(Arrays.asList("chanter", "chat", "hache", "assis", "base", "mer", "le", "rose"));
        set.accept(c);
        GetWords g = new GetWords(c);
        g.getWords();
        return g.listOfWords;
    }

    @Test
    public void emptyConstraintsKeepEveryWordShortestFirst() {
        // The four-letter words chat, base and rose keep their dictionary order, so ties in length
        // keep input order.
        assertEquals(Arrays.asList("le", "mer", "chat", "base", "rose", "hache", "assis", "chanter"), words(c -> { }));
    }

    @Test
    public void lengthStartAndEnd() {
        assertEquals(Arrays.asList("chat", "base", "rose"), words(c -> c.length = 4));
        assertEquals(Arrays.asList("chat", "chanter"), words(c -> c.startsWith = "ch"));
        // A prefix longer than every word gives an empty list, not an error.
        assertEquals(Arrays.asList(), words(c -> c.startsWith = "merle"));
        assertEquals(Arrays.asList("mer", "chanter"), words(c -> c.endsWith = "er"));
        assertEquals(Arrays.asList(), words(c -> c.endsWith = "chanter!"));
    }

    @Test
    public void containingCountsRepeats() {
        assertEquals(Arrays.asList("assis"), words(c -> c.mustContain = "ss"));
        // Letters count in any order but with repeats: "eh" keeps hache and chanter, which hold
        // both letters, while "ss" needs two s's and keeps only assis.
        assertEquals(Arrays.asList("hache", "chanter"), words(c -> c.mustContain = "eh"));
        assertEquals(Arrays.asList("le", "mer", "chat", "base", "rose", "hache", "chanter"), words(c -> c.cannotContain = "ss"));
        // A word is dropped when it holds some letter as often as the string does: "sse" drops
        // every word with an e, plus assis for its two s's, leaving chat.
        assertEquals(Arrays.asList("chat"), words(c -> c.cannotContain = "sse"));
    }

    @Test
    public void containingConsecutively() {
        assertEquals(Arrays.asList("chat", "hache", "chanter"), words(c -> c.mustContainConsecutively = "ch"));
        assertEquals(Arrays.asList("le", "mer", "base", "rose", "assis"), words(c -> c.cannotContainConsecutively = "ch"));
        // Both consecutive checks apply together: "ch" keeps chat, hache and chanter, then "an"
        // drops chanter.
        assertEquals(Arrays.asList("chat", "hache"), words(c -> {
            c.mustContainConsecutively = "ch";
            c.cannotContainConsecutively = "an";
        }));
    }
}
