/*
 * Reads message templates, their scene fields and per-channel rows, and sends messages given as
 * property maps; batchSendMessage returns one status map per message.
 */
package kd.sihc.soebs.mservice.api;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

/** 消息模板与消息发送服务 */
public interface IEvalMsgTempService {

    DynamicObject[] getMsgTemps(QFilter filter);

    DynamicObject[] getMsgSceneFields(QFilter filter);

    Map<String, DynamicObject> getDyChannelContentMap(DynamicObject msgTemp);

    List<Long> sendMessage(List<Map<String, Object>> messageList);

    List<Map<String, Object>> batchSendMessage(List<Map<String, Object>> messageList);
}
