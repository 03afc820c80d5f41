/*
 * Shows an information dialog with one button. Callers set dialogueTitle and dialogueMessage, then
 * call showSimpleDialogue, and onCreateDialog builds the alert from builder(). Subclasses reuse
 * builder() and add their own buttons.
 */
package sytefen.verificateurmots;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

// Dialogue d'information avec un titre, un message et un bouton OK
public class SimpleDialogue extends DialogFragment {
    public String dialogueTitle;
    public String dialogueMessage;
    Activity activity;
    FragmentManager fragmentManager;

    public SimpleDialogue(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public void showSimpleDialogue() {
        show(fragmentManager, "dialogue");
    }

    // Le titre et le message communs aux dialogues
    AlertDialog.Builder builder() {
        return new AlertDialog.Builder(activity)
                .setTitle(dialogueTitle)
                .setMessage(dialogueMessage);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder().setPositiveButton("OK", null).create();
    }
}
