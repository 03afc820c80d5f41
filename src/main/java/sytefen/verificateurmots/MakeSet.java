package sytefen.verificateurmots;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Reads a word list, one word a line, into a set (for look-ups) and a list (in file order).
 */
public class MakeSet {
    Set<String> set = new HashSet<String>();
    ArrayList<String> arrayList = new ArrayList<String>();

    public void make(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                if (!word.equals("")) {
                    set.add(word);
                    arrayList.add(word);
                }
            }
            reader.close();
        } catch (IOException e) {
            System.out.println(e);
        }
    }
}
