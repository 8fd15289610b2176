/*
 * Labels a task handed to SIHCThreadExecutor so that failure logs name it.
 */
package kd.sihc.soebs.business.thread;

/** 异步任务类型 */
public enum SIHCUnifiedTaskTypeEnum {
    SOECADM_LICENSE_UPDATE
}
