/*
 * Updates a group's certificate details and returns a result map with a flag and a message.
 */
package kd.sihc.soebs.mservice.api.cert;

import java.util.Map;

/** 证书认证服务 */
public interface ISIHCLicenseService {

    Map<String, Object> updateCertDetail(String groupId);
}
