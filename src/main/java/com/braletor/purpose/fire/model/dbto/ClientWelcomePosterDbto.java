/*
 * Carries one welcome-poster record with a title, record date, optional attachment reference, sort
 * key and on/off flag, all with plain accessors. It has the same shape as
 * ClientMessageAnnounceDbto without the body and author, and exposes status and sort key as
 * primitives through the UseStatusOptional helpers.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.able.UseStatusOptional;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;

import java.util.Date;

public class ClientWelcomePosterDbto extends AbstractDbtoEntity implements UseStatusOptional {



    @Insertable(require = "公告的标题")
    @Updatable(suffice = "公告的标题")
    @Desc("公告的标题")
    private String title;

    @Insertable(require = "公告的时间")
    @Updatable(suffice = "公告的时间")
    @Desc("公告的时间")
    private Date recordDate;

    /**
     * Carries an update mark but no insert mark, and the file id below has only a Desc label.
     */
    @Updatable(suffice = "文件附件url")
    private String attachResourceUrl;

    @Desc("文件附件id")
    private Integer attachFileId;

    @Insertable(require = "排序依据")
    @Updatable(suffice = "排序依据")
    private Double useSorter;

    @Insertable(require = "使用状态")
    @Updatable(suffice = "使用状态")
    private Boolean useStatus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(Date recordDate) {
        this.recordDate = recordDate;
    }

    public Double getUseSorter() {
        return useSorter;
    }

    public void setUseSorter(Double useSorter) {
        this.useSorter = useSorter;
    }

    public Boolean getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(Boolean useStatus) {
        this.useStatus = useStatus;
    }

    public String getAttachResourceUrl() {
        return attachResourceUrl;
    }

    public void setAttachResourceUrl(String attachResourceUrl) {
        this.attachResourceUrl = attachResourceUrl;
    }

    public Integer getAttachFileId() {
        return attachFileId;
    }

    public void setAttachFileId(Integer attachFileId) {
        this.attachFileId = attachFileId;
    }

    @Override
    public boolean showUseStatus(){
        // Passes the raw Boolean to countUseStatus, which decides what null yields.
        return countUseStatus(useStatus);
    }

    public double showUseSorter(){
        // Turns the nullable sort key into a primitive double through countUseSorter.
        return countUseSorter(useSorter);
    }
}
