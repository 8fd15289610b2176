/*
 * Stamps every soebs_certdetail row of one group with a SHA-256 hex digest of its group and user,
 * then saves the rows back in one call.
 */
package kd.sihc.soebs.business.application.impl.cert;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.business.application.cert.ISIHCCertApplicationService;

public class SIHCCertApplicationServiceImpl implements ISIHCCertApplicationService {

    private static final HRBaseServiceHelper certDetailService = new HRBaseServiceHelper("soebs_certdetail");

    /** 该分组每条证书明细的 shastr = SHA-256(groupid + ":" + user) */
    @Override
    public void updateCertDetailShaStr(String groupId) {
        // An unknown group yields an empty array, so the save below writes nothing.
        DynamicObject[] details = certDetailService.query("id,groupid,user,shastr",
                new QFilter[]{new QFilter("groupid", "=", groupId)}, null);
        for (DynamicObject detail : details) {
            // The user is concatenated as text, so group "g1" with user 5 hashes "g1:5", and a
            // null user hashes "g1:null".
            detail.set("shastr", Hashing.sha256()
                    .hashString(groupId + ":" + detail.get("user"), StandardCharsets.UTF_8).toString());
        }
        certDetailService.save(details);
    }
}
