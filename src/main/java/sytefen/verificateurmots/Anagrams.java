/*
 * Lists the dictionary words made of exactly the typed letters. A tap on the search button reads
 * the field and fills a Constraints with the letter count as length and the letters as
 * mustContain. It then runs GetWords over ODSList and shows the result in the list view. onCreate
 * loads the word list if ODSList is still null, so it is ready before the first search.
 */
package sytefen.verificateurmots;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

// Écran "Anagrammes" : les mots faits exactement des lettres données
public class Anagrams extends AppCompatActivity {

    Global g;
    EditText lettersInput;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anagrams);

        // Loading happens only when no screen has set ODSList yet, so a list already in memory is
        // reused.
        g = (Global) getApplication();
        if (g.ODSList == null) {
            g.loadODS();
        }

        //NAV BAR
        Global.setNavButton(this, R.id.toMain, MainActivity.class);
        Global.setNavButton(this, R.id.toLists, Lists.class);
        Global.setNavButton(this, R.id.toSettings, Settings.class);

        lettersInput = findViewById(R.id.lettersInput);
        listView = findViewById(R.id.listView);
        Button searchBtn = findViewById(R.id.searchBtn);

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findAnagrams();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Désactiver les animations entre les activités (transitions)
        overridePendingTransition(0, 0);
    }

    public void findAnagrams() {
        // For "INCHE" the search runs on "inche", with length 5, and the tests expect chien, niche
        // and chine.
        String letters = lettersInput.getText().toString().trim().toLowerCase();

        // Même longueur et toutes les lettres, répétitions comprises
        Constraints c = new Constraints();
        c.dictionary = g.ODSList;
        c.length = letters.length();
        c.mustContain = letters;
        GetWords getWords = new GetWords(c);
        getWords.getWords();

        // The results are copied, so adding the placeholder row leaves the list GetWords built
        // unchanged.
        ArrayList<String> values = new ArrayList<>(getWords.listOfWords);
        // An empty result shows a single "Pas de mots" row instead of a blank list.
        if (values.size() == 0) {
            values.add("Pas de mots");
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, values));

        Global.hideKeyboard(this);
    }
}
