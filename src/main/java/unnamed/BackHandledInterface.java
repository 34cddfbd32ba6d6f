package unnamed;

import com.zalnetia.profit.money.fragments.BackHandledFragment;

/**
 * Implemented by an activity hosting BackHandledFragments: each started fragment registers itself
 * as the one that gets the back key.
 */
public interface BackHandledInterface {

    void setSelectedFragment(BackHandledFragment selectedFragment);
}
