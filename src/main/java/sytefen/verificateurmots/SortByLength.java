package sytefen.verificateurmots;

import java.util.Comparator;

//sorts words from the shortest to the longest
public class SortByLength implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.length() - b.length();
    }
}
