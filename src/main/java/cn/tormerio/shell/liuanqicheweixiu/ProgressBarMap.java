/*
 * Keeps a map from non-negative long ids to ProgressBar views, with lookup, size, insert and
 * removal. The map stays null until the first valid put, so every reader checks for null and
 * treats that state as empty. Puts and deletes lock both this instance and the map itself.
 */
package cn.tormerio.shell.liuanqicheweixiu;

import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProgressBarMap {
    /**
     * Null until putProgressBar first stores an entry; getSize reports 0 while it is null.
     */
    Map<Long, ProgressBar> progressBars;

    public final void debug() {
        if (this.progressBars != null) {
            Iterator<Long> it = this.progressBars.keySet().iterator();
            while (it.hasNext()) {
                this.progressBars.get(Long.valueOf(it.next()));
            }
        }
    }

    /**
     * Ignores negative ids, and does nothing when the map is null or empty; for example, deleting
     * id 5 before any put changes nothing.
     */
    public final synchronized void deleteProgressBar(long j) {
        if (j >= 0 && this.progressBars != null && this.progressBars.size() > 0) {
            synchronized (this.progressBars) {
                this.progressBars.remove(Long.valueOf(j));
            }
        }
    }

    public final ProgressBar findProgressBarById(long j) {
        return findProgressBarById(Long.valueOf(j));
    }

    /**
     * Returns null for a null id, when no map exists yet, or when the id has no entry.
     */
    public final ProgressBar findProgressBarById(Long l) {
        return l == null || this.progressBars == null ? null : this.progressBars.get(l);
    }

    public final int getSize() {
        return this.progressBars == null ? 0 : this.progressBars.size();
    }

    /**
     * A negative id or a null bar is dropped without creating the map, so the map appears only
     * once a valid pair arrives.
     */
    public final synchronized void putProgressBar(long j, ProgressBar progressBar) {
        if (j >= 0 && progressBar != null) {
            if (this.progressBars == null) {
                this.progressBars = new HashMap<>();
            }
            synchronized (this.progressBars) {
                this.progressBars.put(Long.valueOf(j), progressBar);
            }
        }
    }
}
