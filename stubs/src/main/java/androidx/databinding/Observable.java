// Stand-in for the AndroidX data binding runtime (its only served build needs a newer SDK than this build uses):
// only the members this app calls.
package androidx.databinding;

/** An object whose properties can be watched. */
public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Told when a property (by id; 0 means all) of the object changes. */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
