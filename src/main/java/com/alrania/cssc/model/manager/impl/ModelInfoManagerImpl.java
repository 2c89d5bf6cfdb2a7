package com.alrania.cssc.model.manager.impl;

import com.alrania.base.datasource.DatabaseContext;
import com.alrania.base.datasource.DatabaseSwitchResult;
import com.alrania.base.exception.RequiredException;
import com.alrania.base.manager.impl.BaseManagerImpl;
import com.alrania.base.query.FieldRelation;
import com.alrania.base.query.PageBean;
import com.alrania.base.query.PageList;
import com.alrania.base.query.QueryField;
import com.alrania.base.query.QueryFilter;
import com.alrania.base.query.QueryOP;
import com.alrania.base.util.AppUtil;
import com.alrania.base.util.BeanUtils;
import com.alrania.base.util.StringUtil;
import com.alrania.cssc.model.dao.ModelInfoDao;
import com.alrania.cssc.model.manager.ModelFanManager;
import com.alrania.cssc.model.manager.ModelInfoManager;
import com.alrania.cssc.model.manager.ModelParamsManager;
import com.alrania.cssc.model.manager.ModelTaskManager;
import com.alrania.cssc.model.model.ModelInfo;
import com.alrania.cssc.model.model.ModelParams;
import com.alrania.cssc.util.SshUtil;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 计算模型基础信息 服务实现类
 * </p>
 * Results of a model live on the "taos" data source: one super table per model (resultTable), with
 * one column per output parameter and the tags fancode and modelcode. The model's files live on
 * its server, reached over SSH.
 */
@Service
public class ModelInfoManagerImpl extends BaseManagerImpl<ModelInfoDao, ModelInfo> implements ModelInfoManager {

    /**
     * Table and column names are written into SQL text, so only letters, digits and underscores
     * are accepted.
     */
    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z0-9_]+");

    @Resource
    ModelTaskManager modelTaskManager;

    @Resource
    ModelFanManager modelFanManager;

    @Resource
    ModelParamsManager modelParamsManager;

    @Resource
    private JdbcTemplate jdbcTemplate;

    /** *************************基本操作*************************** */
    /**
     * 添加模型信息
     *
     * @param modelInfo 模型信息
     * @return 新模型的ID，未保存时为 null
     */
    @Override
    @Transactional
    public String insertModelInfo(ModelInfo modelInfo) {
        if (BeanUtils.isNotEmpty(modelInfo)) {
            if (StringUtil.isEmpty(modelInfo.getModelCode())) {
                throw new RequiredException("添加模型信息失败，模型编码不能为空！");
            }
            if (StringUtil.isEmpty(modelInfo.getModelName())) {
                throw new RequiredException("添加模型信息失败，模型名称不能为空！");
            }
            //模型编码不能重复
            if (checkSameCode(modelInfo.getModelCode(), modelInfo.getId())) {
                throw new RequiredException("添加模型信息失败，模型编码【" + modelInfo.getModelCode() + "】在系统中已存在，不能重复！");
            }
            //设置顺序号
            if (modelInfo.getSn() == null) {
                modelInfo.setSn(getNextSequence(null));
            }
            // ASSIGN_ID fills the id on insert when the caller sent none.
            Integer result = baseMapper.insert(modelInfo);
            return null != result && result >= 1 ? modelInfo.getId() : null;
        }
        return null;
    }

    /**
     * 修改模型信息
     *
     * @param modelInfo 模型信息
     * @return 是否修改了记录
     */
    @Override
    @Transactional
    public boolean updateModelInfo(ModelInfo modelInfo) {
        if (BeanUtils.isNotEmpty(modelInfo)) {
            if (StringUtil.isEmpty(modelInfo.getModelCode())) {
                throw new RequiredException("修改模型信息失败，模型编码不能为空！");
            }
            if (StringUtil.isEmpty(modelInfo.getModelName())) {
                throw new RequiredException("修改模型信息失败，模型名称不能为空！");
            }
            //模型编码不能重复
            if (checkSameCode(modelInfo.getModelCode(), modelInfo.getId())) {
                throw new RequiredException("修改模型信息失败，模型编码【" + modelInfo.getModelCode() + "】在系统中已存在，不能重复！");
            }
            // updateById skips null fields, so values the caller did not send stay as stored.
            Integer result = baseMapper.updateById(modelInfo);
            return null != result && result >= 1;
        }
        return false;
    }

    /**
     * 删除模型信息：先删除模型任务、机组关联、模型参数，再删除模型
     *
     * @param id 模型信息id
     * @return 是否删除成功
     */
    @Override
    @Transactional
    public boolean deleteModelById(String id) {
        if (StringUtil.isEmpty(id)) {
            throw new RequiredException("删除模型信息失败，模型ID不能为空！");
        }
        ModelInfo modelInfo = baseMapper.selectById(id);
        if (BeanUtils.isEmpty(modelInfo)) {
            return false;
        }
        //删除模型任务：有任务正在运行时抛出异常；返回 false 只表示模型没有任务
        modelTaskManager.deleteModelTaskByModelId(id);
        //删除模型与机组关联
        modelFanManager.deleteByModel(id);
        //删除模型参数：参数按模型编码保存（新增参数时只要求模型编码），所以只按模型编码删除
        modelParamsManager.deleteByModel(null, modelInfo.getModelCode());
        // The result tables on the taos data source are left in place.
        Integer result = baseMapper.deleteById(id);
        return null != result && result >= 1;
    }

    /** *************************扩展业务*************************** */
    /**
     * 为模型在 taos 数据库创建结果超级表：ts 列、每个出参一列（按顺序号），标签 fancode、modelcode
     * Not transactional: the statement runs on the taos data source, which must not be switched
     * to while a transaction holds the main connection.
     *
     * @param modelId 模型ID
     * @return 是否创建成功
     */
    @Override
    public boolean creatTaosTable(String modelId) throws Exception {
        ModelInfo modelInfo = getModel(modelId);
        String table = checkIdentifier(modelInfo.getResultTable(), "结果表名称");
        //查询模型出参
        QueryWrapper<ModelParams> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("model_code_", modelInfo.getModelCode());
        queryWrapper.eq("param_type_", "result");
        queryWrapper.orderByAsc("sn_");
        List<ModelParams> params = modelParamsManager.list(queryWrapper);
        if (params.isEmpty()) {
            throw new RequiredException("创建失败，模型【" + modelInfo.getModelCode() + "】没有出参！");
        }
        // For example: CREATE STABLE IF NOT EXISTS result_x (ts TIMESTAMP, powact FLOAT, enabled BOOL)
        // TAGS (fancode NCHAR(64), modelcode NCHAR(64))
        StringBuilder sql = new StringBuilder("CREATE STABLE IF NOT EXISTS " + table + " (ts TIMESTAMP");
        for (ModelParams param : params) {
            String column = checkIdentifier(param.getParamCode(), "出参编码").toLowerCase();
            sql.append(", ").append(column).append(' ').append(taosType(param));
        }
        sql.append(") TAGS (fancode NCHAR(64), modelcode NCHAR(64))");
        try (DatabaseSwitchResult dResult = AppUtil.getBean(DatabaseContext.class).setDataSource("taos")) {
            jdbcTemplate.execute(sql.toString());
        }
        modelInfo.setTaosIsCreate(1);
        Integer result = baseMapper.updateById(modelInfo);
        return null != result && result >= 1;
    }

    /**
     * 为模型在 文件夹创建结果文件：在模型服务器上创建目录 paramPath 及空文件 resultTable.paramForm
     *
     * @param modelId 模型ID
     * @return 是否创建成功
     */
    @Override
    public boolean creatResultTable(String modelId) throws Exception {
        ModelInfo modelInfo = getModel(modelId);
        String table = checkIdentifier(modelInfo.getResultTable(), "结果表名称");
        if (StringUtil.isEmpty(modelInfo.getParamPath())) {
            throw new RequiredException("创建失败，模型参数存放地址不能为空！");
        }
        if (StringUtil.isEmpty(modelInfo.getParamForm())) {
            throw new RequiredException("创建失败，模型参数打包类型不能为空！");
        }
        checkServer(modelInfo);
        String dir = modelInfo.getParamPath();
        String file = dir + "/" + table + "." + modelInfo.getParamForm();
        // Both paths are quoted for the remote shell, so spaces or shell characters stay literal.
        SshUtil.exec(modelInfo.getModelServerIp(), serverPort(modelInfo), modelInfo.getModelServerUser(),
                modelInfo.getModelServerPassword(), "mkdir -p " + shellQuote(dir) + " && touch " + shellQuote(file));
        modelInfo.setResultIsCreate(1);
        Integer result = baseMapper.updateById(modelInfo);
        return null != result && result >= 1;
    }

    /**
     * 上传模型文件到模型服务器的上传目录（modelUpload），目录不存在时创建
     *
     * @param file    上传的文件
     * @param modelId 模型ID
     * @return 是否上传成功
     */
    @Override
    public boolean uploadForSSH(MultipartFile file, String modelId) throws Exception {
        ModelInfo modelInfo = getModel(modelId);
        if (file == null || file.isEmpty() || StringUtil.isEmpty(file.getOriginalFilename())) {
            throw new RequiredException("请选择要上传的模型文件！");
        }
        if (StringUtil.isEmpty(modelInfo.getModelUpload())) {
            throw new RequiredException("模型上传地址不能为空！");
        }
        checkServer(modelInfo);
        // Some browsers send the client's full path; only the file's own name is kept.
        String fileName = file.getOriginalFilename();
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        try (InputStream in = file.getInputStream()) {
            SshUtil.upload(modelInfo.getModelServerIp(), serverPort(modelInfo), modelInfo.getModelServerUser(),
                    modelInfo.getModelServerPassword(), modelInfo.getModelUpload(), fileName, in);
        }
        modelInfo.setFileIsUpload(1);
        Integer result = baseMapper.updateById(modelInfo);
        return null != result && result >= 1;
    }

    /**
     * 查询模型结果值：在 taos 数据库分页查询模型结果表，按 ts 倒序
     * Conditions name raw columns of the result table (ts, fancode, modelcode, output parameter
     * codes); EQUAL, NOT_EQUAL, IN and BETWEEN are supported and every value is bound.
     *
     * @param modelId     模型ID
     * @param queryFilter 查询条件与分页
     * @return 结果行（列名 -> 值）、总数、页码、每页条数
     */
    @Override
    public PageList<Map<String, Object>> sliceQueryModelResult(String modelId, QueryFilter queryFilter) throws Exception {
        ModelInfo modelInfo = getModel(modelId);
        String table = checkIdentifier(modelInfo.getResultTable(), "结果表名称");
        QueryFilter<?> filter = queryFilter == null ? QueryFilter.build() : queryFilter;

        StringBuilder where = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (QueryField field : filter.getQuerys()) {
            String column = checkIdentifier(field.getProperty(), "查询字段");
            if (where.length() == 0) {
                where.append(" WHERE ");
            } else {
                where.append(field.getRelation() == FieldRelation.OR ? " OR " : " AND ");
            }
            QueryOP op = field.getOperation() == null ? QueryOP.EQUAL : field.getOperation();
            switch (op) {
                case NOT_EQUAL:
                    where.append(column).append(" <> ?");
                    args.add(field.getValue());
                    break;
                case IN:
                    List<Object> values = toList(field.getValue());
                    if (values.isEmpty()) {
                        throw new RequiredException("查询字段【" + column + "】的 IN 条件没有值！");
                    }
                    where.append(column).append(" IN (").append(String.join(",", Collections.nCopies(values.size(), "?"))).append(")");
                    args.addAll(values);
                    break;
                case BETWEEN:
                    List<Object> range = toList(field.getValue());
                    if (range.size() != 2) {
                        throw new RequiredException("查询字段【" + column + "】的 BETWEEN 条件需要两个值！");
                    }
                    where.append(column).append(" BETWEEN ? AND ?");
                    args.addAll(range);
                    break;
                default:
                    where.append(column).append(" = ?");
                    args.add(field.getValue());
            }
        }

        PageBean pageBean = filter.getPageBean() == null ? new PageBean() : filter.getPageBean();
        int page = pageBean.getPage() == null || pageBean.getPage() < 1 ? 1 : pageBean.getPage();
        int pageSize = pageBean.getPageSize() == null ? 10 : pageBean.getPageSize();
        String sql = "SELECT * FROM " + table + where + " ORDER BY ts DESC";
        List<Object> pageArgs = new ArrayList<>(args);
        // WITHOUT_PAGE as page size returns every row.
        if (pageSize != PageBean.WITHOUT_PAGE) {
            if (pageSize < 1) {
                pageSize = 10;
            }
            sql = sql + " LIMIT ? OFFSET ?";
            pageArgs.add(pageSize);
            pageArgs.add((page - 1) * pageSize);
        }

        PageList<Map<String, Object>> pageList = new PageList<>();
        try (DatabaseSwitchResult dResult = AppUtil.getBean(DatabaseContext.class).setDataSource("taos")) {
            // TDengine answers COUNT(*) on an empty super table with no row at all.
            List<Map<String, Object>> count = jdbcTemplate.queryForList("SELECT COUNT(*) FROM " + table + where, args.toArray());
            Object total = count.isEmpty() ? null : count.get(0).values().iterator().next();
            pageList.setTotal(total instanceof Number ? ((Number) total).longValue() : 0L);
            pageList.setRows(jdbcTemplate.queryForList(sql, pageArgs.toArray()));
        }
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        return pageList;
    }

    /** *************************function*************************** */
    /**
     * 检查系统中是否存在相同编码的模型
     *
     * @param modelCode 模型编码
     * @param id        模型ID（修改时排除自身）
     * @return 是否存在
     */
    private boolean checkSameCode(String modelCode, String id) {
        Assert.hasText(modelCode, "模型编码不能为空。");
        QueryWrapper<ModelInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("model_code_", modelCode);
        queryWrapper.ne(StringUtil.isNotEmpty(id), "ID_", id);
        int num = baseMapper.selectCount(queryWrapper);
        if (num != 0)
            return true;
        return false;
    }

    private ModelInfo getModel(String modelId) {
        if (StringUtil.isEmpty(modelId)) {
            throw new RequiredException("模型ID不能为空！");
        }
        ModelInfo modelInfo = baseMapper.selectById(modelId);
        if (BeanUtils.isEmpty(modelInfo)) {
            throw new RequiredException("ID为【" + modelId + "】的模型不存在！");
        }
        return modelInfo;
    }

    /**
     * Returns the name when it may be written into SQL, otherwise refuses the call.
     */
    private static String checkIdentifier(String name, String label) {
        if (name == null || !IDENTIFIER.matcher(name).matches()) {
            throw new RequiredException(label + "【" + name + "】只能由字母、数字和下划线组成！");
        }
        return name;
    }

    /**
     * 参数数据类型（B：布尔，I：整形，F：浮点，S：字符串，D：日期，T：时间）对应的 TDengine 类型
     */
    private static String taosType(ModelParams param) {
        String type = param.getParamDataType() == null ? "" : param.getParamDataType().trim().toUpperCase();
        switch (type) {
            case "B":
                return "BOOL";
            case "I":
                return "INT";
            case "F":
                return "FLOAT";
            case "S":
                return "NCHAR(255)";
            case "D":
            case "T":
                return "TIMESTAMP";
            default:
                throw new RequiredException("创建失败，出参【" + param.getParamCode() + "】的数据类型【" + param.getParamDataType() + "】无法识别！");
        }
    }

    private static void checkServer(ModelInfo modelInfo) {
        if (StringUtil.isEmpty(modelInfo.getModelServerIp()) || StringUtil.isEmpty(modelInfo.getModelServerUser())) {
            throw new RequiredException("模型部署服务器IP和用户不能为空！");
        }
    }

    /**
     * The SSH port of the model server; 22 when none is stored.
     */
    private static int serverPort(ModelInfo modelInfo) {
        return modelInfo.getModelServerPort() == null ? 22 : modelInfo.getModelServerPort();
    }

    /**
     * Quotes a path for a POSIX shell: a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Values of IN and BETWEEN: a JSON list, an array, or a comma-separated text.
     */
    private static List<Object> toList(Object value) {
        if (value == null) {
            return new ArrayList<>();
        }
        if (value instanceof Collection) {
            return new ArrayList<>((Collection<?>) value);
        }
        if (value instanceof Object[]) {
            return new ArrayList<>(Arrays.asList((Object[]) value));
        }
        if (value instanceof String) {
            return new ArrayList<>(Arrays.asList(((String) value).split(",")));
        }
        return new ArrayList<>(Collections.singletonList(value));
    }
}
