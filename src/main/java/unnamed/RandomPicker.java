package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Picks random entries from a fixed list. The list is not copied, so later changes to it are
 * seen by the picker.
 */
public class RandomPicker<T> {
    private final List<T> items;
    private final Random random = new Random();

    public RandomPicker(List<T> items) {
        this.items = items;
    }

    /**
     * One random entry, or null when the list is null or empty.
     */
    public T pick() {
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(random.nextInt(items.size()));
    }

    /**
     * Up to count distinct entries in random order; fewer when the list is shorter.
     */
    public List<T> pick(int count) {
        List<T> copy = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        Collections.shuffle(copy, random);
        return new ArrayList<T>(copy.subList(0, Math.max(0, Math.min(count, copy.size()))));
    }
}
