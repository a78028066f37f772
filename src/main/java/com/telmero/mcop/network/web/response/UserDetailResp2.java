/*
 * Staff card reply body whose code is an Integer, so unboxing a missing code into an int throws;
 * compare it with equals. The result fields are public and snake_case, like the reply keys, and
 * are read directly rather than through getters.
 */
package com.telmero.mcop.network.web.response;

import java.util.List;

/** GET /api/staffs/{id} of the IM server: a staff card (code 10000 on success). */
public class UserDetailResp2 {
    private Integer code;
    private ResultDTO result;

    public Integer getCode() { return code; }

    public ResultDTO getResult() { return result; }

    public static class ResultDTO {
        public String name, duty_name, mobile, tel, email, portrait_url;
        public int is_executive;
        public List<String> honor;
        public List<OrgsInfoDTO> orgs_info;

        /** One organisation the staff belongs to, with its path from the root. */
        public static class OrgsInfoDTO {
            public List<PathDTO> path;

            public static class PathDTO {
                public String name;
            }
        }
    }
}
