// Stand-in for the androidx.databinding runtime (Android Gradle plugin data binding), not served on Maven Central: only the members this app calls.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** Keeps a list of property callbacks and notifies them. */
public class BaseObservable implements Observable {
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            // A null callback is ignored here; the library's callback registry throws
            // IllegalArgumentException for it.
            if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    /** Notifies that every property may have changed (property id 0). */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (callbacks) {
            if (callbacks.isEmpty()) return;
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback c : copy) c.onPropertyChanged(this, fieldId);
    }
}
