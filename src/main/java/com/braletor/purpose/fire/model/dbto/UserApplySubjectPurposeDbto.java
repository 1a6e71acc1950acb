/*
 * Holds one user's application choice for a subject, along with its priority, stage, region,
 * applicant, date and dispatch acceptance. It also carries flags that separate live rows from
 * history rows, and user-made rows from rows made by others. The static factories preset those
 * flag combinations. Live rows get the current time as their date, while history rows get a null
 * date. The ids are filled in later through the setters, and the show methods expose them through
 * the relation interfaces.
 */
package com.braletor.purpose.fire.model.dbto;

import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.role.write.Insertable;
import com.braletor.framework.model.role.write.Updatable;
import com.braletor.framework.util.bean.desc.Desc;
import com.braletor.purpose.fire.model.able.HaveOwnerAble;
import com.braletor.purpose.fire.model.able.RegionRelationAble;
import com.braletor.purpose.fire.model.able.StageRelationAble;
import com.braletor.purpose.fire.model.able.SubjectRelationAble;

import java.util.Date;

public class UserApplySubjectPurposeDbto extends AbstractDbtoEntity
	implements SubjectRelationAble, RegionRelationAble, StageRelationAble,HaveOwnerAble {

	/**
	 * ifFirstPriority compares this value with 1, so the first choice is stored as 1.
	 */
	@Insertable(require = "第几志愿") @Updatable(suffice = "第几志愿")
	@Desc("第几志愿")
	private Integer priority;

	@Insertable(require = "申请志愿的用户Id") @Updatable(forbid = "申请志愿的用户Id")
	@Desc("申请志愿的用户Id")
	private Integer applyUserId;
	
	@Insertable(require = "申请时间") @Updatable(forbid = "申请时间")
	@Desc("申请时间")
	private Date applyDate;

	@Insertable(require = "某一届的id") @Updatable(forbid = "某一届的id")
	@Desc("某一届的id")
	private Integer stageId;

	@Insertable(require = "报考的类目id") @Updatable(forbid = "报考的类目id")
	@Desc("报考的类目id")
	private Integer subjectId;

	@Insertable(require = "所属地区ID") @Updatable(forbid = "所属地区ID")
	@Desc("所属地区ID") 
	private Integer regionId;

	@Insertable(require = "是否接受调度") @Updatable("是否接受调度")
	@Desc("是否接受调度") 
	private Boolean acceptDispatch;
	

	/**
	 * A null value counts as not history in ifHistory, the same as false.
	 */
	@Insertable("历史状态") @Updatable("历史状态")
	@Desc("历史状态") 
	private Boolean historyStatus;

	@Insertable(require = "是否是用户自己报名") @Updatable("是否是用户自己报名")
	@Desc("是否是用户自己报名") 
	private Boolean applyFromUser;

	/**
	 * Both live-row factories leave this null, so only history rows give it a value.
	 */
	@Updatable("是否是用户自己修改")
	@Desc("是否是用户自己修改") 
	private Boolean historyFromUser;

	public UserApplySubjectPurposeDbto() {
	}

	/**
	 * Sets only the four flag and date fields; the ids, priority and acceptDispatch stay null
	 * until their setters run.
	 */
	public UserApplySubjectPurposeDbto(Boolean historyStatus, Boolean applyFromUser, Boolean historyFromUser, Date applyDate) {
		this.applyDate = applyDate;
		this.historyStatus = historyStatus;
		this.applyFromUser = applyFromUser;
		this.historyFromUser = historyFromUser;
	}

	/**
	 * The date is taken at construction time, not when the row is saved.
	 */
	public UserApplySubjectPurposeDbto(Boolean historyStatus, Boolean applyFromUser, Boolean historyFromUser) {
		this(historyStatus, applyFromUser, historyFromUser, new Date());
	}
	
	/**
	 * Gives historyStatus false, applyFromUser true, historyFromUser null and applyDate set to
	 * now.
	 */
	public static UserApplySubjectPurposeDbto createApplyFromUser() {
		return new UserApplySubjectPurposeDbto(false, true, null); // 非历史和用户报名数据生成日期当前时间
	}
	
	public static UserApplySubjectPurposeDbto createApplyFromNotUser() {
		return new UserApplySubjectPurposeDbto(false, false, null); // 非历史和非用户报名数据生成日期当前时间
	}

	/**
	 * Passes null for applyFromUser and for the date, so a history row has no apply date unless
	 * one is set afterwards.
	 */
	public static UserApplySubjectPurposeDbto createHistoryFromUser() {
		return new UserApplySubjectPurposeDbto(true, null, true, null); // 历史数据，是否用户申请不可知，被用户历史修改
	}

	public static UserApplySubjectPurposeDbto createHistoryFromNotUser() {
		return new UserApplySubjectPurposeDbto(true, null, false, null); // 历史数据，是否用户申请不可知，未被用户历史修改
	}

	/**
	 * Boolean.TRUE.equals returns false for both null and false, so no unboxing happens here.
	 */
	public boolean ifHistory() {
		return Boolean.TRUE.equals(historyStatus);
	}

	public boolean ifNotHistory() {
		return !ifHistory();
	}

	public boolean ifNotFirstPriority() {
		return !ifFirstPriority();
	}
	
	/**
	 * Unboxes priority, so a null priority throws NullPointerException; a priority of 2 gives
	 * false.
	 */
	public boolean ifFirstPriority() {
		return priority == 1;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getApplyUserId() {
		return applyUserId;
	}

	public void setApplyUserId(Integer applyUserId) {
		this.applyUserId = applyUserId;
	}

	public Date getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(Date applyDate) {
		this.applyDate = applyDate;
	}

	public Integer getStageId() {
		return stageId;
	}

	public void setStageId(Integer stageId) {
		this.stageId = stageId;
	}

	public Integer getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}

	public Integer getRegionId() {
		return regionId;
	}

	public void setRegionId(Integer regionId) {
		this.regionId = regionId;
	}

	public Boolean getHistoryStatus() {
		return historyStatus;
	}

	public void setHistoryStatus(Boolean historyStatus) {
		this.historyStatus = historyStatus;
	}

	public Boolean getApplyFromUser() {
		return applyFromUser;
	}

	public void setApplyFromUser(Boolean applyFromUser) {
		this.applyFromUser = applyFromUser;
	}

	public Boolean getHistoryFromUser() {
		return historyFromUser;
	}

	public void setHistoryFromUser(Boolean historyFromUser) {
		this.historyFromUser = historyFromUser;
	}

	public Boolean getAcceptDispatch() {
		return acceptDispatch;
	}

	public void setAcceptDispatch(Boolean acceptDispatch) {
		this.acceptDispatch = acceptDispatch;
	}

	/**
	 * Unboxes the Integer field into an int, so a null subjectId throws NullPointerException; the
	 * region and stage methods below behave the same way.
	 */
	@Override
	public int showSubjectId() {
		return subjectId;
	}

	@Override
	public int showRegionId() {
		return regionId;
	}

	/**
	 * Returns the Integer as it is, so a null applyUserId comes back as null instead of throwing.
	 */
	@Override
	public Integer showOwnerId() {
		return applyUserId;
	}

	@Override
	public int showStageId() {
		return stageId;
	}




}
