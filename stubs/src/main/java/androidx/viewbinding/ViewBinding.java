// Stand-in for androidx.viewbinding (ViewBinding), which no registry here serves: only the members this app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
