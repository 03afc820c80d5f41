/*
 * Offers the full version. It uses the same title and message as SimpleDialogue, adds a buy button
 * that starts the purchase of the Global's productID through the BillingProcessor, and a cancel
 * button that only closes. The purchase result goes to the handler the BillingProcessor was
 * created with, not to this dialog.
 */
package sytefen.verificateurmots;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.anjlab.android.iab.v3.BillingProcessor;

// Dialogue qui propose l'achat de la version complète
public class UpgradeDialogue extends SimpleDialogue {
    BillingProcessor bp;
    Global g;

    public UpgradeDialogue(BillingProcessor bp, Global g, Activity activity, FragmentManager fragmentManager) {
        super(activity, fragmentManager);
        this.bp = bp;
        this.g = g;
    }

    public void showUpgradeDialogue() {
        showSimpleDialogue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder()
                .setPositiveButton("Acheter", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Démarrer l'achat in-app
                        bp.purchase(activity, g.productID);
                    }
                })
                .setNegativeButton("Annuler", null)
                .create();
    }
}
