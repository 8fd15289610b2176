/*
 * Turns each incoming parameter map into a DownLoadWordBO, keeping input order, and hands the
 * whole list to DownLoadWordDomainServiceImpl, whose result is returned unchanged.
 */
package kd.sihc.soebs.mservice;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import kd.sihc.soebs.business.domain.word.bo.DownLoadWordBO;
import kd.sihc.soebs.business.domain.word.impl.DownLoadWordDomainServiceImpl;
import kd.sihc.soebs.common.enums.BizScenarioEnum;
import kd.sihc.soebs.mservice.api.IDownLoadWordService;

/**
 * @description：下载文件服务
 */
public class DownLoadWordService implements IDownLoadWordService {
    /**
     * 下载文件方法
     * @param downLoadWordBOList 下载附件参数列表  List<DownLoadWordBO>
     * @return  List<Map<String, Object>>
     */
    @Override
    public List<Map<String, Object>> downLoadFile(List<Map<String, Object>> downLoadWordBOList) {
        List<DownLoadWordBO> param = Lists.newArrayListWithCapacity(downLoadWordBOList.size());
        for (Map<String, Object> map : downLoadWordBOList) {
            // Values are cast straight from the map, so a value of another type (for example an
            // Integer billId) throws ClassCastException, while a missing key just passes null into
            // the constructor.
            DownLoadWordBO downLoadWordBO = new DownLoadWordBO((Long) map.get("attachTplId"), (String) map.get("attachName"), (Long) map.get("billId"), (String) map.get("billNumber"), (List<Map<String, Object>>) map.get("wordDownParamList"));
            // A missing "bizScenario" key reaches valueByKey as the text "null", because
            // String.valueOf(null object) gives that string.
            downLoadWordBO.setBizScenario(BizScenarioEnum.valueByKey(String.valueOf(map.get("bizScenario"))));
            param.add(downLoadWordBO);
        }
        //开始下载
        return new DownLoadWordDomainServiceImpl().downLoadFile(param);
    }
}
