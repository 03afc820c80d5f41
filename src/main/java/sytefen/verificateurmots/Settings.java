/*
 * Shows and saves the personalized-ads choice. onCreate wires the nav bar and ticks the box only
 * when the saved personalizedAds string is "true". It then saves each later toggle through
 * saveAdsPreference.
 */
package sytefen.verificateurmots;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

// Écran "Paramètres" : le choix des publicités personnalisées
public class Settings extends AppCompatActivity {

    Global g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        g = (Global) getApplication();

        //NAV BAR
        Global.setNavButton(this, R.id.toMain, MainActivity.class);
        Global.setNavButton(this, R.id.toLists, Lists.class);
        Global.setNavButton(this, R.id.toAnagrams, Anagrams.class);

        // Afficher le choix sauvegardé, puis sauvegarder chaque changement
        CheckBox adsBox = findViewById(R.id.personalizedAdsBox);
        // Both "false" and "not chosen" leave the box unticked. setChecked runs before the
        // listener is attached, so showing the saved value does not save it again.
        adsBox.setChecked(g.personalizedAds.equals("true"));
        adsBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                g.saveAdsPreference(isChecked);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Désactiver les animations entre les activités (transitions)
        overridePendingTransition(0, 0);
    }
}
