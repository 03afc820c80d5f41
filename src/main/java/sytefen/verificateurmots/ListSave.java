/*
 * Container that Gson serializes for saved custom lists: word lists and their titles.
 */
package sytefen.verificateurmots;

import java.util.ArrayList;

public class ListSave {
    ArrayList<ArrayList<String>> customLists;
    ArrayList<String> titles;

    public ListSave() {
        customLists = new ArrayList<ArrayList<String>>();
        titles = new ArrayList<String>();
    }
}
