/*
 * Maps each of the eleven constants to a lowercase string key through getString.
 */
package com.zalnetia.profit.money.entitys;

public enum RedBagType {

    LEVEL, SIGN7, ONLINE, FREE, LP, SEC, MISSION, LIMIT_WITHDRAW, WX_GROUP, BALLOON, DOUBLE_REWARD;


    /**
     * WX_GROUP maps to "wxgroup" and BALLOON to "bubble", so the key cannot be derived from
     * name().toLowerCase().
     */
    public String getString() {
        switch (this) {
            case LEVEL:
                return "level";

            case MISSION:
                return "mission";


            case SIGN7:
                return "sign7";

            case ONLINE:
                return "online";

            case FREE:
                return "free";


            case LP:
                return "lp";


            case SEC:
                return "sec";

            case WX_GROUP:
                return "wxgroup";

            case LIMIT_WITHDRAW:
                return "limit_withdraw";

            case BALLOON:
                return "bubble";

            case DOUBLE_REWARD:
                return "double_reward";


        }


        // Only a constant lacking a case above reaches this null; all eleven current constants
        // have one.
        return null;


    }
}
