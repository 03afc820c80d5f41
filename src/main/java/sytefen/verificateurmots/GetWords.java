package sytefen.verificateurmots;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the words of constraints.dictionary that pass every active constraint. The string
 * constraints must not be null, since equals is called on them.
 */
public class GetWords {
    ArrayList<String> listOfWords;
    Constraints constraints;


    public GetWords(Constraints constraints) {

        listOfWords = new ArrayList<String>();
        this.constraints = constraints;
    }

    /**
     * listOfWords is never cleared, so a second call appends duplicates.
     */
    public void getWords() {
        getWordsHelper();
        SortByLength s = new SortByLength();
        Collections.sort(listOfWords, s);
    }

    /**
     * An empty string turns a check off. A word is added only if no check failed.
     */
    public void getWordsHelper() {
        for (String word : this.constraints.dictionary) {
            Boolean valid = true;

            // length is boxed, and null means any length.
            if (!(constraints.length == null) && !(word.length() == constraints.length)) {
                valid = false;
            }

            if (!constraints.startsWith.equals("")) {
                if (startsWithConforms(word) == false) {
                    valid = false;
                }
            }

            if (!constraints.endsWith.equals("")) {
                if (endsWithConforms(word) == false) {
                    valid = false;
                }
            }

            if (!constraints.mustContain.equals("")) {
                if (mustContainConforms(word) == false) {
                    valid = false;
                }
            }

            if (!constraints.cannotContain.equals("")) {
                if (cannotContainConforms(word) == false) {
                    valid = false;
                }
            }

            if (!constraints.mustContainConsecutively.equals("")) {
                if (mustContainConsecutivelyConforms(word) == false) {
                    valid = false;
                }
            }

            if (!constraints.cannotContainConsecutively.equals("")) {
                if (cannotContainConsecutivelyConforms(word) == false) {
                    valid = false;
                }
            }

            //add the word to the list if it passed the filter
            if (valid) {
                listOfWords.add(word);
            }
        }
    }

    //checks if the given word starts with the desired constraint or not

    public Boolean startsWithConforms(String word) {
        Boolean result = false;
        String s = constraints.startsWith;
        if (word.length() < s.length()) {
            return result;
        } else {
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != word.charAt(i)) {
                    return result;
                }
            }
            result = true;
        }

        return result;
    }

    //checks if the given word ends with the desired constraint or not

    public Boolean endsWithConforms(String word) {
        Boolean result = false;
        String s = constraints.endsWith;
        if (word.length() < s.length()) {
            return result;
        } else {
            // Offset where the suffix must begin. For example, word "chanter" with suffix "er"
            // gives k = 5.
            Integer k = word.length() - s.length();
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) != word.charAt(k + i)) {
                    return result;
                }
            }
            result = true;
        }

        return result;
    }

    //checks if the given word fulfills the mustContain constraint

    public Boolean mustContainConforms(String word) {

        Boolean b = false;
        String mustContain = constraints.mustContain;

        //if wordlength is less than the mustContain length, it is impossible for the word to fulfill constraint
        if (mustContain.length() > word.length()) {
            return b;
        }

        String w = word;

        //loop through every char in mustContain
        for (int i = 0; i < mustContain.length(); i++) {
            char c = mustContain.charAt(i);

            //if w contains the char c...
            if (w.contains(String.valueOf(c))) {
                //...remove the first instance of c from w...
                for (int k = 0; k < w.length(); k++) {
                    if (w.charAt(k) == c) {
                        String first = w.substring(0, k);
                        String second = w.substring(k + 1);
                        w = first + second;
                        break; //break the for loop
                    }
                }
            }

            //...else stop and don't consider this word
            else {
                return b;
            }
        }
        //if we made it this far, the word must contain requested letters
        b = true;
        return b;
    }

    //return false if word contains a letter of s at least as many times as s lists it, else return true

    public Boolean cannotContainConforms(String word) {
        Boolean result = false;
        String s = constraints.cannotContain;

        Map<Character, Integer> map = new HashMap<Character, Integer>();

        // Counts how often each letter is listed.
        for (int i = 0; i < s.length(); i++ ) {
            char c = s.charAt(i);
            if (map.get(c) == null) {
                map.put(c, 1);
            }
            else {
                map.put(c, map.get(c) + 1);
            }
        }

        for (Character c : map.keySet()) {
            if (map.get(c) == 1) {
                if (word.contains(String.valueOf(c))) {
                    return result;
                }
            }
            else {
                Integer occurrences = 0;
                for (int i = 0; i < word.length(); i++) {
                    if (c == word.charAt(i)) {
                        occurrences += 1;
                    }
                }

                // For example, "ss" rejects "assis" (three s) but keeps "base" (one s).
                if (occurrences >= map.get(c)) {
                    return result;
                }
            }
        }


        result = true;

        return result;
    }

    /**
     * Matches only the exact contiguous sequence. For example, "ch" matches "chat" but not
     * "hache".
     */
    public Boolean mustContainConsecutivelyConforms(String word) {
        if (word.contains(constraints.mustContainConsecutively)) {
            return true;
        }
        else {
            return false;
        }
    }

    public Boolean cannotContainConsecutivelyConforms(String word) {
        if (word.contains(constraints.cannotContainConsecutively)) {
            return false;
        }
        else {
            return true;
        }
    }
}
