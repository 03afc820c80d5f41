package sytefen.verificateurmots;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;

// Classe pour les fonctions de l'écran "Listes"
public class Lists extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    // Access the global variables
    Global g;

    // Listes personnalisées et leurs titres
    ArrayList<ArrayList<String>> customLists = new ArrayList<ArrayList<String>>();
    ArrayList<String> customTitles = new ArrayList<>();

    // Valeur maximale des listes de mots pour la version gratuite
    int MAXLISTNUMBERFREE = 3;

    // Valeur maximale des listes de mots pour la version payante
    int MAXLISTNUMBERPAID = 15;

    // Adaptateur qui envoie les données à la listview pour son apparence
    ArrayAdapter adapter;

    // Vue affichant les listes
    ListView listView;

    // On initialize le processeur pour les achats intégrés
    BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On connecte l'écran principal à sa vue (XML)
        setContentView(R.layout.activity_lists);

        // Définir l'action bar à utiliser
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_lists);

        //On initialize l'achat intégré
        bp = BillingProcessor.newBillingProcessor(this,
                "YOUR_GOOGLE_PLAY_LICENSE_KEY",
                this); // doit être remplacé avec une clé de licence Google Play Console valide

        // Début de la communication avec Google Play
        bp.initialize();

        //NAV BAR
        Button toMainBtn = findViewById(R.id.toMain);
        Button toAnagramsBtn = findViewById(R.id.toAnagrams);
        Button toSettingsBtn = findViewById(R.id.toSettings);
        Button addListBtn = findViewById(R.id.addListBtn);

        // Lier le listview du XML à la variable
        listView = findViewById(R.id.listView);

        // Faire fonctionner l'action des boutons de la barre de navigation
        toMainBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        toAnagramsBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                openAnagramsActivity();
            }
        });
        toSettingsBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                openSettingsActivity();
            }
        });
        addListBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                openNewListActivity();
            }
        });

        g = (Global) getApplication();

        g.loadCustomLists();
        customLists =g.savedLists.customLists;
        customTitles = g.savedLists.titles;

        // Réception des données d'une nouvelle liste
        ArrayList<String> newWords = getIntent().getStringArrayListExtra("words");
        String newTitle = getIntent().getStringExtra("title");

        // Réception de la position d'une liste à supprimer
        int deletePosition = getIntent().getIntExtra("position", -1);

        // Si une position a été reçue -> la liste a été totalement supprimée
        if (deletePosition!=-1 && savedInstanceState == null)
        {
            customLists.remove(deletePosition);
            customTitles.remove(deletePosition);

            // On sauvegarde les changements aux données
            ListSave oldLists = new ListSave();
            oldLists.customLists = customLists;
            oldLists.titles = customTitles;
            g.saveCustomLists(oldLists);
        }

        // Si la liste de mots reçue n'est pas nulle -> une nouvelle liste a été créée
        if (newWords != null && savedInstanceState == null)
        {
            customLists.add(newWords);
            customTitles.add(newTitle);

            // On sauvegarde les changements aux données
            ListSave oldLists = new ListSave();
            oldLists.customLists = customLists;
            oldLists.titles = customTitles;
            g.saveCustomLists(oldLists);

            customLists = g.savedLists.customLists;
            customTitles = g.savedLists.titles;
        }

        // On appelle la fonction qui éxécute le chargement des données sur l'écran
        reloadData();

        // Quand une liste personnalisé est cliqué, appel de cette fonction
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                openCustomList(position);
            }
        });
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Désactiver les animations entre les activités (transitions)
        overridePendingTransition(0, 0);
    }

    public void openMainActivity() {
        // Appeler l'écran principal
        Intent toMain = new Intent(this, MainActivity.class);
        // Supprimer de l'historique
        toMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Ouvrir l'écran
        startActivity(toMain);
    }

    public void openAnagramsActivity() {
        // Appeler l'écran Anagrammes
        Intent toAnagrams = new Intent(this, Anagrams.class);
        // Supprimer de l'historique
        toAnagrams.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Ouvrir l'écran
        startActivity(toAnagrams);
    }

    public void openSettingsActivity() {
        // Appeler l'écran Paramètres
        Intent toSettings = new Intent(this, Settings.class);
        // Supprimer de l'historique
        toSettings.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Ouvrir l'écran
        startActivity(toSettings);
    }

    public void openNewListActivity() {

        // Si l'application n'a pas encore été acheté, on appelle UpgradeDialogue.java
        if (!g.hasPurchased)
        {
            if (g.savedLists.titles.size() >= MAXLISTNUMBERFREE)
            {
                // Ouvre le dialogue pour passer à l'achat complet
                openListLimitDialogue();
                return;
            }
        }
        // Autrement, on appelle SimpleDialogue.java
        else
        {
            // Si le nombre de listes est au maximum possible
            if (g.savedLists.titles.size() >= MAXLISTNUMBERPAID)
            {
                // Afficher le dialogue
                openListLimitPaidDialogue();
                return;
            }
        }
        // Sinon on crée une nouvelle liste
        startActivity(new Intent(this, NewList.class));
    }

    public void openCustomList(Integer number)
    {
        Intent open = new Intent(this, CustomList.class);

        // Envoyer en paramètres l'indice de la liste, son nom et toutes ses valeurs
        open.putExtra("number", number);
        open.putExtra("name", customTitles.get(number));
        open.putExtra("words", g.savedLists.customLists.get(number));
        // Ouvrir l'écran
        startActivity(open);

    }

    public void reloadData()
    {
        listView = findViewById(R.id.listView);

        // Récupérer les listes de mots créées par l'utilisateur
        ListSave l = g.savedLists;

        // Copier les données
        ArrayList<String> values = new ArrayList<>(l.titles);

        // Pour chaque élément dans la liste de listes -> travailler à la mettre en forme
        for (int i=0; i<values.size(); i++)
        {
            // Définir le format (Nom, espace, tirret, espace, nombre de mots)
            values.set(i, values.get(i) + " - " + String.valueOf(l.customLists.get(i).size()) + " mots");
        }

        // Définir l'apparence de la listeview
        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current item from ListView
                TextView view = (TextView) super.getView(position, convertView, parent);
                String item = values.get(position);

                // Définir la couleur du texte
                view.setTextColor(Color.parseColor("#000000"));
                // Définir la taille
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // Définir le style typographique
                view.setTypeface(view.getTypeface(), Typeface.NORMAL);

                // Return the view
                return view;
            }
        };
        listView.setAdapter(adapter);

    }

    public void openListLimitDialogue()
    {
        // Démarrer l'achat in-app
        UpgradeDialogue u = new UpgradeDialogue(bp, g, this, getSupportFragmentManager());
        u.dialogueTitle = "Passer à la version premium?";
        u.dialogueMessage =  "La version gratuite est limitée à 3 listes à la fois.\n\nPassez à la version complète pour déverrouiller toutes les fonctionnalités et créer jusqu'à 15 listes.";
        u.showUpgradeDialogue();
    }

    public void openListLimitPaidDialogue()
    {
        // Envoyer un message à l'utilisateur comme quoi il a atteint la limite
        SimpleDialogue d = new SimpleDialogue(this, getSupportFragmentManager());
        d.dialogueTitle = "Nombre maximum de listes atteint";
        d.dialogueMessage = "";
        d.showSimpleDialogue();
    }

    //**********************************************************************************************
    //FONCTIONS REQUISES POUR L'ACHAT IN-APP
    //**********************************************************************************************
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Quand l'acaht est confirmé, changer l'état de l'application
        g.giveProduct();

        // Informer l'utilisateur de la réussite
        openPurchasedDialogue();
    }
    @Override
    public void onPurchaseHistoryRestored() {

    }
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // L'utilisateur a simplement fermé la fenêtre -> ignorer
        if (errorCode == Constants.BILLING_RESPONSE_RESULT_USER_CANCELED) { }
        else
        {
            // Il y a probablement eu un problèmes avec l'achat -> informer l'utilisateur
            openErrorDialogue();
        }
    }
    @Override
    public void onBillingInitialized() {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onDestroy()
    {
        if (bp != null)
            bp.release();

        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    public void openPurchasedDialogue()
    {
        // Informer l'utilisateur que l'achat a réussi
        SimpleDialogue d = new SimpleDialogue(this, getSupportFragmentManager());
        d.dialogueTitle = "Achat réussi";
        d.dialogueMessage = "";
        d.showSimpleDialogue();
    }

    public void openErrorDialogue()
    {
        // Probablement qu'il y a eu des problèmes avec l'achat
        SimpleDialogue d = new SimpleDialogue(this, getSupportFragmentManager());
        d.dialogueTitle = "Erreur d'achat";
        d.dialogueMessage = "Vous n'avez pas été accusé. Veuillez réessayer plus tard.";
        d.showSimpleDialogue();
    }
    //**********************************************************************************************
}
