/*
 * Shows one saved word list, received through the launching Intent, as a ListView grouped under
 * word-length headings, with the list's name and word count in a custom action bar. The back
 * button returns to Lists. The delete button also returns to Lists but passes this list's index
 * under "position", so the removal happens on that screen.
 */
package sytefen.verificateurmots;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class CustomList extends AppCompatActivity{
    String name;
    ArrayList<String> words;
    /**
     * Set by reloadData to the length of the first word, which is the shortest when words arrive
     * sorted by ascending length; stays -1 for an empty list.
     */
    int maxLength = -1;
    ArrayList<String> displayList;
    ListView listView;
    Global g;
    ArrayAdapter adapter;
    /**
     * Index of this list among the saved lists, read from the "number" extra; it is -1 when the
     * extra is absent, and the delete button passes that value on unchanged.
     */
    int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);

        g = (Global) this.getApplication();

        Intent i = getIntent();
        // The "words" extra must be present, because words.size() here and in reloadData would
        // throw NullPointerException on null.
        words = i.getStringArrayListExtra("words");
        number = i.getIntExtra("number", -1);
        name = i.getStringExtra("name");

        //setup action bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_custom_list);
        View v = getSupportActionBar().getCustomView();
        TextView text = v.findViewById(R.id.listName);
        text.setTextSize(20);
        text.setGravity(Gravity.CENTER);
        // For example, name "Animaux" with 12 words gives "Animaux - 12 words".
        text.setText(name + " - " + String.valueOf(words.size()) + " words");

        Button backBtn = findViewById(R.id.backBtn);
        Button deleteBtn = findViewById(R.id.deleteBtn);

        listView = findViewById(R.id.listView);

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openListsActivity();
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openListsActivityDelete();
            }
        });

        reloadData(words);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Passing 0, 0 removes the transition animation when this screen is left.
        this.overridePendingTransition(0, 0);
    }

    /**
     * Inserts a "Mots de N lettres" heading each time a word's length differs from the previous
     * word's, so each length gets one heading only when the input is grouped by length. For
     * example, ["ab","cd","abc"] gives ["Mots de 2 lettres","ab","cd","Mots de 3 lettres","abc"],
     * while ["ab","abc","cd"] would repeat the 2-letter heading.
     */
    public void reloadData(ArrayList<String> words) {
        displayList = new ArrayList<>();

        // An empty list gets a single placeholder row instead of headings.
        if (words.size() == 0){
            displayList.add("Pas de mots");
        }
        else{

            int length = words.get(0).length();
            maxLength = length;

            String s = "Mots de " + length + " lettres";

            displayList.add(s);

            for (int i = 0; i < words.size(); i++){
                String word = words.get(i);
                if (word.length() != length){
                    length = word.length();
                    s = "Mots de " + length + " lettres";
                    displayList.add(s);
                }
                displayList.add(word);
            }
        }

        listView = findViewById(R.id.listView);

        // Rows are styled from their text: headings and the placeholder are black at 18dip, words
        // are blue at 16dip, and all are bold monospace. Each branch sets both colour and size
        // because recycled convertView rows would otherwise keep their previous style.
        adapter = new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, displayList){
            @Override
            public View getView(int position, View convertView, ViewGroup parent){
                TextView tv = (TextView)super.getView(position, convertView, parent);
                String word = displayList.get(position);
                if (word.contains("Mots de") || word.contains("Pas de mots")) {
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                else {
                    tv.setTextColor(Color.parseColor("#FF3E80F1"));
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                tv.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                return tv;
            }
        };
        listView.setAdapter(adapter);
    }

    public void openListsActivity(){
        Intent i = new Intent(this, Lists.class);
        startActivity(i);
    }

    public void openListsActivityDelete(){
        Intent i = new Intent(this, Lists.class);
        // Carries the index so Lists knows which list to delete; without it, the intent is the
        // same as the back button's.
        i.putExtra("position", number);
        startActivity(i);
    }

}
