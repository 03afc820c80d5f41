/*
 * Tells whether a typed word is in the dictionary set. onCreate reads the saved purchase and ads
 * choices into the Global application object and loads the word list if needed. It then wires the
 * nav bar and the check button. Each check trims and lowercases the input, looks it up in ODSset,
 * hides the keyboard and may show an interstitial ad.
 */
package sytefen.verificateurmots;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Écran principal : vérifie si un mot est dans le dictionnaire
public class MainActivity extends AppCompatActivity {

    Global g;
    EditText wordInput;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Charger l'état sauvegardé de l'application
        g = (Global) getApplication();
        // Both loads run before any check, so later ad decisions see the saved purchase status and
        // ads choice.
        g.loadPurchasedStatus();
        g.loadAdsPreference();
        if (g.ODSList == null) {
            g.loadODS();
        }

        //NAV BAR
        Global.setNavButton(this, R.id.toLists, Lists.class);
        Global.setNavButton(this, R.id.toAnagrams, Anagrams.class);
        Global.setNavButton(this, R.id.toSettings, Settings.class);

        wordInput = findViewById(R.id.wordInput);
        resultText = findViewById(R.id.resultText);
        Button checkBtn = findViewById(R.id.checkBtn);

        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWord();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Désactiver les animations entre les activités (transitions)
        overridePendingTransition(0, 0);
    }

    public void checkWord() {
        // " Chien " becomes "chien", which is found, while "chienne" gives "chienne n'est pas
        // valide".
        String word = wordInput.getText().toString().trim().toLowerCase();

        if (g.ODSset.contains(word)) {
            resultText.setText(word + " est valide");
        }
        else {
            resultText.setText(word + " n'est pas valide");
        }

        Global.hideKeyboard(this);

        // Une publicité après un certain nombre de vérifications
        if (g.shouldShowInterstitial()) {
            g.showAndReloadInterstitialAd();
        }
    }
}
