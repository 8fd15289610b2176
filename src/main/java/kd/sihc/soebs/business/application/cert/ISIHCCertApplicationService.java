/*
 * Recomputes the stored hash of every certificate detail in one group.
 */
package kd.sihc.soebs.business.application.cert;

/** 证书明细应用服务 */
public interface ISIHCCertApplicationService {

    void updateCertDetailShaStr(String groupId);
}
