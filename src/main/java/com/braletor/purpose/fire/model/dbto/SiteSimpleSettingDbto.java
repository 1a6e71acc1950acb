/*
 * Holds site-wide text settings: several tip messages, a client title and a description, plus a
 * sort key and an on/off flag. Only the sort key and the status carry insert and update marks. As
 * in the other dbtos, both are exposed as primitives through showUseStatus and showUseSorter.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;

public class SiteSimpleSettingDbto extends AbstractDbtoEntity implements UseStatusOptional {


    private String outOfStageViewClientTips;

    private String requireCompleteIdNameTips;

    private String userHomeIdNameTips;

    private String userPurposeListTips;

    private String systemClientTitle;

    private String desc;
    
    
    /**
     * This field and the status have no plain getter or setter in this class, so code here reads
     * them only through showUseSorter and showUseStatus.
     */
    @Insertable(require = "排序依据")
    @Updatable(suffice = "排序依据")
    private Double useSorter;

    @Insertable(require = "使用状态")
    @Updatable(suffice = "使用状态")
    private Boolean useStatus;

    public String getOutOfStageViewClientTips() {
        return outOfStageViewClientTips;
    }

    public void setOutOfStageViewClientTips(String outOfStageViewClientTips) {
        this.outOfStageViewClientTips = outOfStageViewClientTips;
    }

    public String getRequireCompleteIdNameTips() {
        return requireCompleteIdNameTips;
    }

    public void setRequireCompleteIdNameTips(String requireCompleteIdNameTips) {
        this.requireCompleteIdNameTips = requireCompleteIdNameTips;
    }

    public String getUserHomeIdNameTips() {
        return userHomeIdNameTips;
    }

    public void setUserHomeIdNameTips(String userHomeIdNameTips) {
        this.userHomeIdNameTips = userHomeIdNameTips;
    }

    public String getUserPurposeListTips() {
        return userPurposeListTips;
    }

    public void setUserPurposeListTips(String userPurposeListTips) {
        this.userPurposeListTips = userPurposeListTips;
    }

    public String getSystemClientTitle() {
        return systemClientTitle;
    }

    public void setSystemClientTitle(String systemClientTitle) {
        this.systemClientTitle = systemClientTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean showUseStatus(){
        // The raw Boolean goes to countUseStatus, whose handling of null decides the result.
        return countUseStatus(useStatus);
    }

    public double showUseSorter(){
        // Turns the nullable Double sort key into a primitive double through countUseSorter.
        return countUseSorter(useSorter);
    }
}
