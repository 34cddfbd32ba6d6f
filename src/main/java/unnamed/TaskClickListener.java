package unnamed;

import com.zalnetia.profit.money.entitys.MissionConfigBean;

/**
 * Clicks on a task row of TaskAdapter: go and do an unfinished task, or take a finished task's
 * reward.
 */
public interface TaskClickListener {

    void onGoClick(int type);

    void onGetClick(int tab, int missionId, MissionConfigBean.TaskBean entity);
}
