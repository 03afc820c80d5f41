package sytefen.verificateurmots;

import java.util.ArrayList;

/**
 * The filter that GetWords applies to dictionary. A null length means any length, and an empty
 * string turns its check off.
 */
public class Constraints {
    ArrayList<String> dictionary;
    Integer length = null;
    String startsWith = "";
    String endsWith = "";
    String mustContain = "";
    String cannotContain = "";
    String mustContainConsecutively = "";
    String cannotContainConsecutively = "";
}
