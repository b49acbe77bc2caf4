package com.lorvotro.gxlinmu.greendaoDb.bean;

/**
 * 采伐表
 **/
public class CaifaBean {

    private Long id;

    //采伐信息唯一id ,不要轻易改
    private Long infoId;

    //用户Id
    private String userId;

    //设计方案的Id
    private String uuId;

    //树种名
    private String szName;

    //树种代码
    private String szCode;
    //树种的子类树种名
    private String szZiName;
    //树种的子类树种Code
    private String szZiCode;
    //出材积
    private String cxj;
    //非出材积
    private String fcxj;
    //株数
    private String zs;

    //商品材材长
    private String spccc;
    //非商品材材长
    private String fspccc;

    //胸径
    private String xiongJing;

    //树高
    private String shuGao;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getInfoId() {
        return infoId;
    }

    public void setInfoId(Long infoId) {
        this.infoId = infoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getSzName() {
        return szName;
    }

    public void setSzName(String szName) {
        this.szName = szName;
    }

    public String getSzCode() {
        return szCode;
    }

    public void setSzCode(String szCode) {
        this.szCode = szCode;
    }

    public String getSzZiName() {
        return szZiName;
    }

    public void setSzZiName(String szZiName) {
        this.szZiName = szZiName;
    }

    public String getSzZiCode() {
        return szZiCode;
    }

    public void setSzZiCode(String szZiCode) {
        this.szZiCode = szZiCode;
    }

    /**
     * Returns null when the stored text is null or contains "null" anywhere, so "null" and
     * "12null" both read as null. Otherwise the text is returned unchanged.
     */
    public String getCxj() {
        if (cxj != null && !cxj.contains("null")) {
            return cxj;
        }
        return null;
    }

    public void setCxj(String cxj) {
        // Stores the text as given. getCxj may still return null for it, so a set-then-get round
        // trip can differ.
        this.cxj = cxj;
    }

    /**
     * Same "null" filter as getCxj.
     */
    public String getFcxj() {
        if (fcxj != null && !fcxj.contains("null")) {
            return fcxj;
        }
        return null;
    }

    public void setFcxj(String fcxj) {
        this.fcxj = fcxj;
    }

    /**
     * Same "null" filter as getCxj. The count is kept as text and is not parsed here.
     */
    public String getZs() {
        if (zs != null && !zs.contains("null")) {
            return zs;
        }
        return null;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    /**
     * Same "null" filter as getCxj.
     */
    public String getSpccc() {
        if (spccc != null && !spccc.contains("null")) {
            return spccc;
        }
        return null;
    }

    public void setSpccc(String spccc) {
        this.spccc = spccc;
    }

    /**
     * Same "null" filter as getCxj.
     */
    public String getFspccc() {
        if (fspccc != null && !fspccc.contains("null")) {
            return fspccc;
        }
        return null;
    }

    public void setFspccc(String fspccc) {
        this.fspccc = fspccc;
    }

    /**
     * Same "null" filter as getCxj.
     */
    public String getXiongJing() {
        if (xiongJing != null && !xiongJing.contains("null")) {
            return xiongJing;
        }
        return null;
    }

    public void setXiongJing(String xiongJing) {
        this.xiongJing = xiongJing;
    }

    /**
     * Same "null" filter as getCxj.
     */
    public String getShuGao() {
        if (shuGao != null && !shuGao.contains("null")) {
            return shuGao;
        }
        return null;
    }

    public void setShuGao(String shuGao) {
        this.shuGao = shuGao;
    }

    /**
     * The arguments are positional and many neighbouring ones are Strings. Swapping two, such as
     * cxj and fcxj, still compiles, so keep the call order the same as this parameter list.
     */
    public CaifaBean(Long id, Long infoId, String userId,
                      String uuId, String szName,
                      String szCode, String szZiName,
                      String szZiCode, String cxj,
                      String fcxj, String zs,
                      String spccc, String fspccc,
                      String xiongJing, String shuGao) {
        this.id = id;
        this.infoId = infoId;
        this.userId = userId;
        this.uuId = uuId;
        this.szName = szName;
        this.szCode = szCode;
        this.szZiName = szZiName;
        this.szZiCode = szZiCode;
        this.cxj = cxj;
        this.fcxj = fcxj;
        this.zs = zs;
        this.spccc = spccc;
        this.fspccc = fspccc;
        this.xiongJing = xiongJing;
        this.shuGao = shuGao;
    }

    /**
     * Leaves every field null. Each filtered getter then returns null.
     */
    public CaifaBean() {
    }

    /**
     * 以下采用了建造者模式
     */
    private CaifaBean(Builder builder) {
        // Copies every builder field as is, and any field never set stays null. Raw text is
        // stored, so the "null" filter applies only when reading.
        id = builder.id;
        infoId = builder.infoId;
        userId = builder.userId;
        uuId = builder.uuId;
        szName = builder.szName;
        szCode = builder.szCode;
        szZiName = builder.szZiName;
        szZiCode = builder.szZiCode;
        cxj = builder.cxj;
        fcxj = builder.fcxj;
        zs = builder.zs;
        spccc = builder.spccc;
        fspccc = builder.fspccc;
        xiongJing = builder.xiongJing;
        shuGao = builder.shuGao;

    }

    /**
     * {@code  CaifaBean} builder static inner class.
     */
    public static class Builder {
        /**
         * Every builder field starts as null, and build accepts any subset of them being set.
         */
        private Long id;

        private Long infoId;

        private String userId;

        private String uuId;

        private String szName;

        private String szCode;

        private String szZiName;

        private String szZiCode;

        private String cxj;

        private String fcxj;

        private String zs;

        private String spccc;

        private String fspccc;

        private String xiongJing;

        private String shuGao;

        /**
         * Sets the {@code id} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code id} to set
         * @return a reference to this Builder
         */
        public Builder id(Long val) {
            id = val;
            return this;
        }


        /**
         * Sets the {@code infoId} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code infoId} to set
         * @return a reference to this Builder
         */
        public Builder infoId(Long val) {
            infoId = val;
            return this;
        }


        /**
         * Sets the {@code userId} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code userId} to set
         * @return a reference to this Builder
         */
        public Builder userId(String val) {
            userId = val;
            return this;
        }

        /**
         * Sets the {@code uuId} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code uuId} to set
         * @return a reference to this Builder
         */
        public Builder uuId(String val) {
            uuId = val;
            return this;
        }

        /**
         * Sets the {@code szName} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code szName} to set
         * @return a reference to this Builder
         */
        public Builder szName(String val) {
            szName = val;
            return this;
        }

        /**
         * Sets the {@code szCode} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code szCode} to set
         * @return a reference to this Builder
         */
        public Builder szCode(String val) {
            szCode = val;
            return this;
        }

        /**
         * Sets the {@code szZiName} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code szZiName} to set
         * @return a reference to this Builder
         */
        public Builder szZiName(String val) {
            szZiName = val;
            return this;
        }

        /**
         * Sets the {@code szZiCode} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code szZiCode} to set
         * @return a reference to this Builder
         */
        public Builder szZiCode(String val) {
            szZiCode = val;
            return this;
        }

        /**
         * Sets the {@code cxj} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code cxj} to set
         * @return a reference to this Builder
         */
        public Builder cxj(String val) {
            cxj = val;
            return this;
        }

        /**
         * Sets the {@code fcxj} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code fcxj} to set
         * @return a reference to this Builder
         */
        public Builder fcxj(String val) {
            fcxj = val;
            return this;
        }

        /**
         * Sets the {@code zs} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code zs} to set
         * @return a reference to this Builder
         */
        public Builder zs(String val) {
            zs = val;
            return this;
        }

        /**
         * Sets the {@code spccc} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code spccc} to set
         * @return a reference to this Builder
         */
        public Builder spccc(String val) {
            spccc = val;
            return this;
        }

        /**
         * Sets the {@code fspccc} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code fspccc} to set
         * @return a reference to this Builder
         */
        public Builder fspccc(String val) {
            fspccc = val;
            return this;
        }

        /**
         * Sets the {@code xiongJing} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code xiongJing} to set
         * @return a reference to this Builder
         */
        public Builder xiongJing(String val) {
            xiongJing = val;
            return this;
        }

        /**
         * Sets the {@code shuGao} and returns a reference to this Builder enabling method chaining.
         *
         * @param val the {@code shuGao} to set
         * @return a reference to this Builder
         */
        public Builder shuGao(String val) {
            shuGao = val;
            return this;
        }


        /**
         * Returns a {@code  CaifaBean} built from the parameters previously set.
         *
         * @return a {@code  CaifaBean} built with parameters of this {@code  CaifaBean.Builder}
         */
        public CaifaBean build() {
            // Makes a new bean from the builder's current values on each call. Setters called
            // afterwards do not change beans already built.
            return new CaifaBean(this);
        }
    }
}
