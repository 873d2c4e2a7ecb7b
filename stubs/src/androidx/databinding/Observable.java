// Stand-in for the androidx.databinding runtime (Android Gradle plugin data binding), not served on Maven Central: only the members this app calls.
package androidx.databinding;

/** An object whose property changes can be listened to. Property id 0 (BR._all) means "everything". */
public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
