// Stand-in for androidx.room:room-rxjava2 (RxRoom), which no registry here serves: the part the DAOs call.
package androidx.room;

import io.reactivex.Single;
import java.util.concurrent.Callable;

public class RxRoom {
    public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
