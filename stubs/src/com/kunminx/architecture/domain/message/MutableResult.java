// Stand-in for UnPeek-LiveData's MutableResult (com.kunminx.architecture), not served on Maven Central: only the members this app calls.
package com.kunminx.architecture.domain.message;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * A LiveData for one-off events. Unlike MutableLiveData, an observer added after a value was set
 * does not receive that value (nor the constructor's initial value): each observer only gets values
 * set after it started observing. getValue() still returns the latest value.
 */
public class MutableResult<T> extends LiveData<T> {
    /** Counts setValue calls; postValue ends in setValue on the main thread. */
    private int version;
    private final Map<Observer<? super T>, Wrapper> wrappers = new HashMap<>();

    public MutableResult() {
        super();
    }

    public MutableResult(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (wrappers.containsKey(observer)) return;
        Wrapper w = new Wrapper(observer);
        wrappers.put(observer, w);
        super.observe(owner, w);
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        if (wrappers.containsKey(observer)) return;
        Wrapper w = new Wrapper(observer);
        wrappers.put(observer, w);
        super.observeForever(w);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Wrapper w = observer instanceof MutableResult.Wrapper ? (Wrapper) observer : wrappers.get(observer);
        if (w == null) {
            super.removeObserver(observer);
            return;
        }
        wrappers.remove(w.inner);
        super.removeObserver(w);
    }

    private final class Wrapper implements Observer<T> {
        final Observer<? super T> inner;
        final int startVersion = version;

        Wrapper(Observer<? super T> inner) {
            this.inner = inner;
        }

        @Override
        public void onChanged(T value) {
            if (version > startVersion) inner.onChanged(value);
        }
    }
}
