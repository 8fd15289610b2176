/*
 * Outcome of one batch send; a failed send leaves msgID null.
 */
package kd.sihc.soebs.common.constants.dto.message;

import lombok.Data;

/** 消息发送记录 */
@Data
public class MsgRecordDTO {
    private Long msgID;
    private String sendChannel;
    private String sendStatus;
    private String msgBatchId;
}
