/*
 * Generates Word files from templates, taking each request as a property map.
 */
package kd.sihc.soebs.mservice.api;

import java.util.List;
import java.util.Map;

/** @description：下载文件服务 */
public interface IDownLoadWordService {

    List<Map<String, Object>> downLoadFile(List<Map<String, Object>> downLoadWordBOList);
}
