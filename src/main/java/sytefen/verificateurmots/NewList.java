/*
 * Builds a custom word list from a title and the constraint fields. createList loads the word list
 * if needed and copies each field into a Constraints. It runs GetWords over ODSList and sends the
 * words and the title to the Lists screen, which adds the list.
 */
package sytefen.verificateurmots;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

// Écran "Nouvelle liste" : un titre et les contraintes des mots de la liste
public class NewList extends AppCompatActivity {

    Global g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);

        g = (Global) getApplication();

        Button createBtn = findViewById(R.id.createBtn);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createList();
            }
        });
    }

    // Le texte d'un champ, en minuscules comme le dictionnaire
    String field(int id) {
        // Trimming means a field holding only spaces counts as empty and turns its constraint off.
        return ((EditText) findViewById(id)).getText().toString().trim().toLowerCase();
    }

    public void createList() {
        if (g.ODSList == null) {
            g.loadODS();
        }

        // Un champ vide désactive sa contrainte
        Constraints c = new Constraints();
        c.dictionary = g.ODSList;
        String length = field(R.id.lengthInput);
        // Only a non-empty length is parsed; an empty one leaves length null, so GetWords keeps
        // words of every length.
        if (!length.equals("")) {
            c.length = Integer.parseInt(length);
        }
        c.startsWith = field(R.id.startsWithInput);
        c.endsWith = field(R.id.endsWithInput);
        c.mustContain = field(R.id.mustContainInput);
        c.cannotContain = field(R.id.cannotContainInput);
        // The consecutive fields filter on the letters as one unbroken sequence, unlike
        // mustContain and cannotContain, which count letters in any order.
        c.mustContainConsecutively = field(R.id.mustContainConsecutivelyInput);
        c.cannotContainConsecutively = field(R.id.cannotContainConsecutivelyInput);

        GetWords getWords = new GetWords(c);
        getWords.getWords();

        Global.hideKeyboard(this);

        // Envoyer la nouvelle liste à l'écran "Listes"
        Intent toLists = new Intent(this, Lists.class);
        toLists.putStringArrayListExtra("words", getWords.listOfWords);
        // The title is sent as typed, with no trim or lowercasing, so "Ch" stays "Ch" in the "Ch -
        // 4 mots" row.
        toLists.putExtra("title", ((EditText) findViewById(R.id.titleInput)).getText().toString());
        startActivity(toLists);
    }
}
