/*
 * Maps a service interface name to a constructor of its implementation and builds a new instance
 * on every lookup.
 */
package kd.sihc.soebs.mservice;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.function.Supplier;

import kd.sihc.soebs.mservice.appoint.AppointEditService;
import kd.sihc.soebs.mservice.cert.SIHCLicenseService;

/** 平台按接口名取服务实例的入口 */
public class ServiceFactory {

    private static final Map<String, Supplier<Object>> SERVICES = ImmutableMap.of(
            "IDownLoadWordService", DownLoadWordService::new,
            "IEvalMsgTempService", EvalMsgTempService::new,
            "IWortFileTemplateUpdateService", WortFileTemplateUpdateService::new,
            "IAppointEditService", AppointEditService::new,
            "ISIHCLicenseService", SIHCLicenseService::new);

    public static <T> T getService(String serviceName) {
        // An unregistered name makes get return null and throws NullPointerException; the
        // unchecked cast means a wrong target type fails with ClassCastException only at the
        // caller.
        return (T) SERVICES.get(serviceName).get();
    }
}
