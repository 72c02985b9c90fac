package app.database.entity;

import app.database.entity.info.MedicinePatEntityInfo;
import app.database.entity.info.MedicineSuggestionEntityInfo;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.Buffer;

/**
 * Describes eighteen entities and their fields as one fixed model and hands out a store builder
 * for it. Every build method takes the same model object and ends with entity.c(). getModel calls
 * all of them before the buffer is finished.
 */
public class EntitySchema {
    /**
     * Each field is made by entity.f and numbered by b(number, long). Within an entity the numbers
     * are unique, and entity.e repeats the highest one together with its long: here 11, the
     * description field.
     */
    private static void buildEntityAdvice(s.a.e model) {
        s.a.e.a entity = model.new a("Advice");
        // The pair (15, 5942999175527158238L) is repeated as the target of Disease "advices" and
        // Patient "adviceList", so a change here has to be made there too. Across all entities the
        // first arguments of entity.d run from 1 to 18 with none repeated.
        entity.d(15, 5942999175527158238L);
        entity.e(11, 5556745760266276768L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 5729469905349554433L);
        idProperty.a();
        // Every id field is created with 6, gets a() and then f = 1. No other field in the model
        // gets f = 1.
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 1949125296233337759L);
        // Apart from ids, fields created with 6, 5, 8 or 1 get a() and f = 4. Fields created with
        // 9 get neither, except tradeName in MedicineDb.
        s.a.e.b flaggedProperty = entity.f("lastUsed", (String)null, (String)null, 6);
        flaggedProperty.b(3, 2928950655312708239L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(4, 6232454013174261400L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(5, 9153382113573636571L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(6, 5028684765433484517L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(7, 5264779250733161128L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 8862381607628901359L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(9, 4850122951138401447L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("usageCounter", (String)null, (String)null, 6);
        flaggedProperty.b(10, 5731470364129459016L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("description", (String)null, (String)null, 9);
        // This is the same pair as entity.e above. If a field with a higher number is added,
        // entity.e has to move with it.
        property.b(11, 5556745760266276768L);
        entity.c();
    }

    private static void buildEntityAdvicePat(s.a.e model) {
        s.a.e.a entity = model.new a("AdvicePat");
        entity.d(17, 5680997122110262053L);
        // (8, 4786223548402960959L) equals lastEditDate below, the highest-numbered field of this
        // entity.
        entity.e(8, 4786223548402960959L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 6597037713965562017L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 8056734758594518635L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(3, 6304800448580627214L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(4, 8048018124018557931L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(5, 7470780920494226030L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(6, 6335551434391553021L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(7, 5845093869373236026L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 4786223548402960959L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        entity.c();
    }

    private static void buildEntityAppointment(s.a.e model) {
        s.a.e.a entity = model.new a("Appointment");
        entity.d(10, 4071986082764664104L);
        entity.e(9, 988396362501229949L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 2962195144122584582L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("date", (String)null, (String)null, 9);
        property.b(2, 8645513031758710560L);
        property = entity.f("topic", (String)null, (String)null, 9);
        property.b(3, 203316617492733002L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(4, 7322235428569007007L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(5, 3942849941404112633L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(6, 9121831022102603098L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(7, 3254229601225741396L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 4022668306576703867L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(9, 988396362501229949L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        entity.c();
    }

    private static void buildEntityDisease(s.a.e model) {
        s.a.e.a entity = model.new a("Disease");
        entity.d(2, 2837635855537453270L);
        entity.e(9, 7127386407116245018L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 6151853884027154302L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 562535073771762296L);
        property = entity.f("description", (String)null, (String)null, 9);
        property.b(3, 5213312973225026465L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(4, 6691002195267633769L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(5, 3003622420207071525L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(6, 9062435132011975459L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(7, 5523795403803777382L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 1260654153241973912L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(9, 7127386407116245018L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        // The arguments are the name, a relation number and its long, then the number and long of
        // the target's entity.d pair: 3 is Medicine, 12 MedicineDis, 13 Investigation and 15
        // Advice. Relation numbers here and in Patient together cover 1 to 16 with none repeated.
        entity.g("medicines", 3, 7323923252774922391L, 3, 5686581396442906590L);
        entity.g("disMedicines", 9, 3795887746128625895L, 12, 6858388285063982040L);
        entity.g("investigations", 11, 6628591635345047661L, 13, 5267602801815877582L);
        entity.g("advices", 14, 2766926965902730582L, 15, 5942999175527158238L);
        entity.c();
    }

    private static void buildEntityExamination(s.a.e model) {
        s.a.e.a entity = model.new a("Examination");
        entity.d(14, 1288514990445253106L);
        entity.e(10, 92700182199137850L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 8386197832348130973L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 69112487515695824L);
        property = entity.f("lastUsed", (String)null, (String)null, 6);
        property.b(3, 8443821428124280439L);
        property.a();
        property.f = 4;
        property = entity.f("adminUid", (String)null, (String)null, 6);
        property.b(4, 5412020615135385586L);
        property.a();
        property.f = 4;
        s.a.e.b stringProperty = entity.f("adminName", (String)null, (String)null, 9);
        stringProperty.b(5, 8713788391680238442L);
        stringProperty = entity.f("lastEditedBy", (String)null, (String)null, 9);
        stringProperty.b(6, 8762249604013199858L);
        stringProperty = entity.f("type", (String)null, (String)null, 9);
        stringProperty.b(7, 2650427439312975925L);
        property = entity.f("insertDate", (String)null, (String)null, 6);
        property.b(8, 8554843819254581593L);
        property.a();
        property.f = 4;
        property = entity.f("lastEditDate", (String)null, (String)null, 6);
        property.b(9, 7954493142369175354L);
        property.a();
        property.f = 4;
        property = entity.f("usageCounter", (String)null, (String)null, 6);
        property.b(10, 92700182199137850L);
        property.a();
        property.f = 4;
        entity.c();
    }

    private static void buildEntityExaminationPat(s.a.e model) {
        s.a.e.a entity = model.new a("ExaminationPat");
        entity.d(16, 5256156275219552927L);
        entity.e(8, 628163830122764355L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 1042124974782156687L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 1303657874236784842L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(3, 3170159982255178668L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(4, 2445070995085390013L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(5, 8228298423587789440L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(6, 3001760091461429931L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(7, 1906092043563736741L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 628163830122764355L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        entity.c();
    }

    private static void buildEntityInvestigation(s.a.e model) {
        s.a.e.a entity = model.new a("Investigation");
        entity.d(13, 5267602801815877582L);
        entity.e(9, 1518697413322288276L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 3873816008725678111L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 3543014121574896154L);
        property = entity.f("description", (String)null, (String)null, 9);
        property.b(3, 2825815882585130568L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(4, 1303825113921242531L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(5, 5807089518198141989L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(6, 7077693261383191029L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(7, 6640869886938191850L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 1328263393855673588L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(9, 1518697413322288276L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        entity.c();
    }

    private static void buildEntityMedicine(s.a.e model) {
        s.a.e.a entity = model.new a("Medicine");
        entity.d(3, 5686581396442906590L);
        // 23 equals medType below. Field numbers jump from 18 to 22, so no field of this entity
        // uses 19 to 21.
        entity.e(23, 3437244858840986140L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 711249700721346745L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 8521884539250679169L);
        property = entity.f("note", (String)null, (String)null, 9);
        property.b(3, 5587753460774415576L);
        property = entity.f("prescription", (String)null, (String)null, 9);
        property.b(4, 5627086194904155627L);
        // The four quant fields are created with 5, while adminUid and the two dates use 6. Both
        // kinds get f = 4.
        s.a.e.b flaggedProperty = entity.f("quantMorn", (String)null, (String)null, 5);
        flaggedProperty.b(5, 4820023456183980684L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("mealMorn", (String)null, (String)null, 9);
        property.b(6, 5383019504365126896L);
        flaggedProperty = entity.f("quantNoon", (String)null, (String)null, 5);
        flaggedProperty.b(7, 591402311349249910L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("mealNoon", (String)null, (String)null, 9);
        property.b(8, 7867509695787159877L);
        flaggedProperty = entity.f("quantEvening", (String)null, (String)null, 5);
        flaggedProperty.b(9, 8883787204933261484L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("mealEvening", (String)null, (String)null, 9);
        property.b(10, 7982877357112608282L);
        flaggedProperty = entity.f("quantNight", (String)null, (String)null, 5);
        flaggedProperty.b(11, 7145220995170009209L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("mealNight", (String)null, (String)null, 9);
        property.b(12, 7873928944785060040L);
        flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(13, 3900783432982946826L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(14, 6387859353897653496L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(15, 5346451598591926480L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(16, 1714073003974476438L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(17, 5132491062603426758L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(18, 8039714483138978902L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("medTime", (String)null, (String)null, 9);
        property.b(22, 8182172557057014058L);
        property = entity.f("medType", (String)null, (String)null, 9);
        property.b(23, 3437244858840986140L);
        entity.c();
    }

    private static void buildEntityMedicineDb(s.a.e model) {
        s.a.e.a entity = model.new a("MedicineDb");
        entity.d(5, 4037943077275312277L);
        entity.e(10, 4880012675594177392L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 6645701195107416059L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("genName", (String)null, (String)null, 9);
        property.b(2, 5137665998693471070L);
        property = entity.f("tradeName", (String)null, (String)null, 9);
        property.b(3, 7144543986398302436L);
        // tradeName is the only field created with 9 that gets a(). It calls a() a second time
        // before i and j are set.
        property.a();
        property.f = 2048;
        property.a();
        // The pair (2, 6791124136414297241L) is lower than the pair getModel stores in model.e and
        // model.f_4, which belongs to Record's recordTypeId.
        property.i = 2;
        property.j = 6791124136414297241L;
        property = entity.f("url", (String)null, (String)null, 9);
        property.b(4, 2426864607834861196L);
        property = entity.f("manufacturer", (String)null, (String)null, 9);
        property.b(5, 9057067586970476589L);
        // Unlike every other entity, lastEditDate here is created with 9. insertDate takes the
        // last number, 10, which entity.e repeats.
        property = entity.f("lastEditDate", (String)null, (String)null, 9);
        property.b(6, 6376908424961816565L);
        property = entity.f("indication", (String)null, (String)null, 9);
        property.b(7, 624251793542428023L);
        property = entity.f("dosage", (String)null, (String)null, 9);
        property.b(8, 5961744682280317036L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(9, 6182446345108440098L);
        property = entity.f("insertDate", (String)null, (String)null, 6);
        property.b(10, 4880012675594177392L);
        property.a();
        property.f = 4;
        entity.c();
    }

    private static void buildEntityMedicineDis(s.a.e model) {
        s.a.e.a entity = model.new a("MedicineDis");
        entity.d(12, 6858388285063982040L);
        entity.e(18, 8484407133169341427L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 2349098155503591531L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 6354355632891440434L);
        property = entity.f("note", (String)null, (String)null, 9);
        property.b(3, 7607048933909471147L);
        property = entity.f("prescription", (String)null, (String)null, 9);
        property.b(4, 4200129386158787143L);
        s.a.e.b flaggedProperty = entity.f("quantMorn", (String)null, (String)null, 5);
        flaggedProperty.b(5, 1310096641701090237L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("quantNoon", (String)null, (String)null, 5);
        flaggedProperty.b(6, 5431763746403207215L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("quantEvening", (String)null, (String)null, 5);
        flaggedProperty.b(7, 6327551612206310310L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("quantNight", (String)null, (String)null, 5);
        flaggedProperty.b(8, 6412237399619080408L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("duration", (String)null, (String)null, 5);
        flaggedProperty.b(9, 8143606154054925330L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("period", (String)null, (String)null, 5);
        flaggedProperty.b(10, 7682641827487701815L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(11, 1032766104401043670L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(12, 2235823245650509843L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(13, 8255801178634550526L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(14, 1126464724731188452L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(15, 960069159069782323L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(16, 4803171904154775819L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("medTime", (String)null, (String)null, 9);
        property.b(17, 2448632651582794980L);
        property = entity.f("medType", (String)null, (String)null, 9);
        property.b(18, 8484407133169341427L);
        entity.c();
    }

    private static void buildEntityMedicinePat(s.a.e model) {
        s.a.e.a entity = model.new a("MedicinePat");
        entity.d(11, 2408325071364355647L);
        entity.e(18, 806629091247675457L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 2158143735458518050L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 1395235031251387655L);
        property = entity.f("note", (String)null, (String)null, 9);
        property.b(3, 4469673731281275606L);
        property = entity.f("prescription", (String)null, (String)null, 9);
        property.b(4, 5569296400995707188L);
        s.a.e.b flaggedProperty = entity.f("quantMorn", (String)null, (String)null, 5);
        flaggedProperty.b(5, 8867011170044298836L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("quantNoon", (String)null, (String)null, 5);
        flaggedProperty.b(6, 9101005254114007460L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("quantEvening", (String)null, (String)null, 5);
        flaggedProperty.b(7, 3747121373102204209L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("quantNight", (String)null, (String)null, 5);
        flaggedProperty.b(8, 8139496114642041282L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("duration", (String)null, (String)null, 5);
        flaggedProperty.b(9, 4361649310663318227L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("period", (String)null, (String)null, 5);
        flaggedProperty.b(10, 2582260164657861026L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(11, 4962563521254548711L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(12, 6986873043708388055L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(13, 5976974451547226002L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(14, 778747294679866712L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(15, 3573172939759817885L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(16, 5138913438638045848L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("medTime", (String)null, (String)null, 9);
        property.b(17, 2384976129740694462L);
        property = entity.f("medType", (String)null, (String)null, 9);
        property.b(18, 806629091247675457L);
        entity.c();
    }

    private static void buildEntityMedicineSuggestion(s.a.e model) {
        s.a.e.a entity = model.new a("MedicineSuggestion");
        entity.d(18, 2586140700714009287L);
        entity.e(10, 1728351196924443203L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 3741030538429358109L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 122330574661728447L);
        property = entity.f("lastUsed", (String)null, (String)null, 6);
        property.b(3, 4088835054732844703L);
        property.a();
        property.f = 4;
        property = entity.f("adminUid", (String)null, (String)null, 6);
        property.b(4, 6269073740263826977L);
        property.a();
        property.f = 4;
        s.a.e.b stringProperty = entity.f("adminName", (String)null, (String)null, 9);
        stringProperty.b(5, 1593638824132768311L);
        stringProperty = entity.f("lastEditedBy", (String)null, (String)null, 9);
        stringProperty.b(6, 8645671191172425474L);
        stringProperty = entity.f("type", (String)null, (String)null, 9);
        stringProperty.b(7, 6910984560208927689L);
        property = entity.f("insertDate", (String)null, (String)null, 6);
        property.b(8, 5953027347378553114L);
        property.a();
        property.f = 4;
        property = entity.f("lastEditDate", (String)null, (String)null, 6);
        property.b(9, 6006760887339634644L);
        property.a();
        property.f = 4;
        property = entity.f("usageCounter", (String)null, (String)null, 6);
        property.b(10, 1728351196924443203L);
        property.a();
        property.f = 4;
        entity.c();
    }

    private static void buildEntityPatient(s.a.e model) {
        s.a.e.a entity = model.new a("Patient");
        entity.d(1, 5122161253192172662L);
        // 18 equals the examination field below. The field numbers are not declared in order
        // (regNo is 2, sex 14, type 8), and no field uses 15 or 16.
        entity.e(18, 8050002050511888031L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 8983283617540949610L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("date", (String)null, (String)null, 9);
        property.b(3, 6726282567398547047L);
        property = entity.f("name", (String)null, (String)null, 9);
        property.b(4, 7685065307693234170L);
        property = entity.f("age", (String)null, (String)null, 5);
        property.b(5, 6467187963883478535L);
        property.a();
        property.f = 4;
        property = entity.f("sex", (String)null, (String)null, 9);
        property.b(14, 5678119169798736400L);
        property = entity.f("regNo", (String)null, (String)null, 9);
        property.b(2, 3469262836795320042L);
        property = entity.f("mobileNo", (String)null, (String)null, 9);
        property.b(6, 7872821123296490970L);
        property = entity.f("email", (String)null, (String)null, 9);
        property.b(7, 8609910365316681725L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(11, 454647681444482768L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(12, 3725427939237488192L);
        property = entity.f("lastEditedBy", (String)null, (String)null, 9);
        property.b(13, 743103133312055768L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(8, 7653205448067972708L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(9, 51374564273643577L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(10, 6167229072337093322L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("note", (String)null, (String)null, 9);
        property.b(17, 264932971371430534L);
        property = entity.f("examination", (String)null, (String)null, 9);
        property.b(18, 8050002050511888031L);
        // Each relation's last pair is its target's entity.d pair. medicines points at Medicine
        // (3), as Disease's medicines does. adviceList points at Advice (15), advices at AdvicePat
        // (17), examinationList at Examination (14) and examinations at ExaminationPat (16).
        // Relation 16 is the highest in the model, and getModel repeats its pair in model.g and
        // model.h.
        entity.g("medicines", 1, 2173636830968928711L, 3, 5686581396442906590L);
        entity.g("diseases", 2, 8193276279204132975L, 2, 2837635855537453270L);
        entity.g("reports", 4, 4279477314177902400L, 4, 8864649279493970029L);
        entity.g("records", 5, 2293055741935828059L, 7, 8174377329510233967L);
        entity.g("prescriptions", 6, 4174959265861151828L, 9, 1185711480093046711L);
        entity.g("appointments", 7, 3643004489157219598L, 10, 4071986082764664104L);
        entity.g("patMedicines", 8, 1882983933137395543L, 11, 2408325071364355647L);
        entity.g("investigations", 10, 4500703857819307880L, 13, 5267602801815877582L);
        entity.g("examinations", 12, 1600531621594049131L, 16, 5256156275219552927L);
        entity.g("advices", 13, 5539366744850267568L, 17, 5680997122110262053L);
        entity.g("adviceList", 15, 655609785416748870L, 15, 5942999175527158238L);
        entity.g("examinationList", 16, 8039700419808222175L, 14, 1288514990445253106L);
        entity.c();
    }

    private static void buildEntityPrescription(s.a.e model) {
        s.a.e.a entity = model.new a("Prescription");
        // Prescription and Report have no lastEditedBy or lastEditDate, so entity.e repeats the
        // insertDate pair instead.
        entity.d(9, 1185711480093046711L);
        entity.e(8, 6341212444807715606L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 7775642892483633336L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 4874079157428892225L);
        property = entity.f("uri", (String)null, (String)null, 9);
        property.b(3, 7518025018244860313L);
        property = entity.f("path", (String)null, (String)null, 9);
        property.b(4, 3168545208355539069L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(5, 1612184785090508071L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(6, 7277850265255141575L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(7, 720000734146466364L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 6341212444807715606L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        entity.c();
    }

    private static void buildEntityProfile(s.a.e model) {
        s.a.e.a entity = model.new a("Profile");
        entity.d(6, 6509293010084427161L);
        // Profile has no adminUid, adminName or lastEditedBy fields.
        entity.e(11, 4001733631232466630L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 6123893436597797725L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 1344605074834684088L);
        property = entity.f("logoUrl", (String)null, (String)null, 9);
        property.b(3, 3868794411069898545L);
        property = entity.f("address", (String)null, (String)null, 9);
        property.b(4, 9181749475430054332L);
        property = entity.f("phone", (String)null, (String)null, 9);
        property.b(5, 1028461879446658849L);
        property = entity.f("email", (String)null, (String)null, 9);
        property.b(6, 8121842697948722721L);
        property = entity.f("website", (String)null, (String)null, 9);
        property.b(7, 1164575935667155547L);
        s.a.e.b flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(8, 8950257838691364154L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        flaggedProperty = entity.f("lastEditDate", (String)null, (String)null, 6);
        flaggedProperty.b(9, 574092044807057285L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("doctorName", (String)null, (String)null, 9);
        property.b(10, 415268215928887046L);
        property = entity.f("doctorDesignation", (String)null, (String)null, 9);
        property.b(11, 4001733631232466630L);
        entity.c();
    }

    private static void buildEntityRecord(s.a.e model) {
        s.a.e.a entity = model.new a("Record");
        entity.d(7, 8174377329510233967L);
        entity.e(10, 5279118622629096525L);
        // Record is the only entity that sets entity.f_4.
        entity.f_4 = 1;
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 3355131259063667283L);
        idProperty.a();
        idProperty.f = 1;
        // Here date is created with 6 and gets f = 4, while Patient and Appointment create date
        // with 9.
        s.a.e.b property = entity.f("date", (String)null, (String)null, 6);
        property.b(2, 5659604991763012736L);
        property.a();
        property.f = 4;
        // amount is created with 8 and isDeposit with 1. These two values appear only in Record
        // and RecordType.
        property = entity.f("amount", (String)null, (String)null, 8);
        property.b(3, 3894631906329058893L);
        property.a();
        property.f = 4;
        property = entity.f("isDeposit", (String)null, (String)null, 1);
        property.b(4, 2581767565371353439L);
        property.a();
        property.f = 4;
        property = entity.f("note", (String)null, (String)null, 9);
        property.b(5, 3780185542334160065L);
        property = entity.f("urlInvoice", (String)null, (String)null, 9);
        property.b(6, 1907452339839892854L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(7, 6304495270878016326L);
        property = entity.f("insertDate", (String)null, (String)null, 6);
        property.b(8, 1037283503713837906L);
        property.a();
        property.f = 4;
        property = entity.f("lastEditDate", (String)null, (String)null, 6);
        property.b(9, 8306960222212614334L);
        property.a();
        property.f = 4;
        // relation to RecordType
        property = entity.f("recordTypeId", "RecordType", "recordType", 11);
        // Number 10 with its long is also the entity.e pair above. This is the only field created
        // with 11 and with non-null second and third arguments; "RecordType" is the name passed to
        // model.new a in buildEntityRecordType.
        property.b(10, 5279118622629096525L);
        property.a();
        // f = 1548 here, not the 4 used on plain fields. a() is called again before the pair (3,
        // 7880278194789278378L) is set, and getModel copies that pair into model.e and model.f_4.
        property.f = 1548;
        property.a();
        property.i = 3;
        property.j = 7880278194789278378L;
        entity.c();
    }

    private static void buildEntityRecordType(s.a.e model) {
        s.a.e.a entity = model.new a("RecordType");
        entity.d(8, 6991220574121362592L);
        entity.e(6, 4885000059320366010L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 3129693534319995153L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("name", (String)null, (String)null, 9);
        property.b(2, 2380470955594721849L);
        property = entity.f("amount", (String)null, (String)null, 8);
        property.b(3, 3300929444034902884L);
        property.a();
        property.f = 4;
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(4, 2285275704680880508L);
        property = entity.f("insertDate", (String)null, (String)null, 6);
        property.b(5, 3057685327655520763L);
        property.a();
        property.f = 4;
        property = entity.f("lastEditDate", (String)null, (String)null, 6);
        property.b(6, 4885000059320366010L);
        property.a();
        property.f = 4;
        entity.c();
    }

    private static void buildEntityReport(s.a.e model) {
        s.a.e.a entity = model.new a("Report");
        entity.d(4, 8864649279493970029L);
        entity.e(7, 8811114448455788491L);
        s.a.e.b idProperty = entity.f("id", (String)null, (String)null, 6);
        idProperty.b(1, 6197977626377371587L);
        idProperty.a();
        idProperty.f = 1;
        s.a.e.b property = entity.f("uri", (String)null, (String)null, 9);
        property.b(2, 7614818858918296344L);
        property = entity.f("path", (String)null, (String)null, 9);
        property.b(3, 6091794340218469869L);
        s.a.e.b flaggedProperty = entity.f("adminUid", (String)null, (String)null, 6);
        flaggedProperty.b(4, 5188425769019943877L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        property = entity.f("adminName", (String)null, (String)null, 9);
        property.b(5, 3453612687061287473L);
        property = entity.f("type", (String)null, (String)null, 9);
        property.b(6, 5938605323205617427L);
        flaggedProperty = entity.f("insertDate", (String)null, (String)null, 6);
        flaggedProperty.b(7, 8811114448455788491L);
        flaggedProperty.a();
        flaggedProperty.f = 4;
        entity.c();
    }

    // Creates a store builder from the model, registered with the info of every entity.
    public static s.a.c builder() {
        // getModel() runs on every call, so each store builder gets its own freshly built byte
        // array.
        s.a.c storeBuilder = new s.a.c(getModel());
        // Entity infos are added in the same alphabetical order in which getModel builds the
        // entities.
        AdviceEntityInfo adviceInfo = AdviceEntityInfo.__INSTANCE;
        storeBuilder.f.add(adviceInfo);
        AdvicePatEntityInfo advicePatInfo = AdvicePatEntityInfo.__INSTANCE;
        storeBuilder.f.add(advicePatInfo);
        AppointmentEntityInfo appointmentInfo = AppointmentEntityInfo.__INSTANCE;
        storeBuilder.f.add(appointmentInfo);
        DiseaseEntityInfo diseaseInfo = DiseaseEntityInfo.__INSTANCE;
        storeBuilder.f.add(diseaseInfo);
        ExaminationEntityInfo examinationInfo = ExaminationEntityInfo.__INSTANCE;
        storeBuilder.f.add(examinationInfo);
        ExaminationPatEntityInfo examinationPatInfo = ExaminationPatEntityInfo.__INSTANCE;
        storeBuilder.f.add(examinationPatInfo);
        InvestigationEntityInfo investigationInfo = InvestigationEntityInfo.__INSTANCE;
        storeBuilder.f.add(investigationInfo);
        MedicineInfo medicineInfo = MedicineInfo.__INSTANCE;
        storeBuilder.f.add(medicineInfo);
        MedicineDbEntityInfo medicineDbInfo = MedicineDbEntityInfo.__INSTANCE;
        storeBuilder.f.add(medicineDbInfo);
        MedicineDisEntityInfo medicineDisInfo = MedicineDisEntityInfo.__INSTANCE;
        storeBuilder.f.add(medicineDisInfo);
        MedicinePatEntityInfo medicinePatInfo = MedicinePatEntityInfo.__INSTANCE;
        storeBuilder.f.add(medicinePatInfo);
        MedicineSuggestionEntityInfo medicineSuggestionInfo = MedicineSuggestionEntityInfo.__INSTANCE;
        storeBuilder.f.add(medicineSuggestionInfo);
        PatientEntityInfo patientInfo = PatientEntityInfo.__INSTANCE;
        storeBuilder.f.add(patientInfo);
        PrescriptionEntityInfo prescriptionInfo = PrescriptionEntityInfo.__INSTANCE;
        storeBuilder.f.add(prescriptionInfo);
        ProfileEntityInfo profileInfo = ProfileEntityInfo.__INSTANCE;
        storeBuilder.f.add(profileInfo);
        RecordEntityInfo recordInfo = RecordEntityInfo.__INSTANCE;
        storeBuilder.f.add(recordInfo);
        RecordTypeEntityInfo recordTypeInfo = RecordTypeEntityInfo.__INSTANCE;
        storeBuilder.f.add(recordTypeInfo);
        ReportInfo reportInfo = ReportInfo.__INSTANCE;
        storeBuilder.f.add(reportInfo);
        return storeBuilder;
    }

    // Builds all entities into the model and returns it as a finished FlatBuffers buffer.
    private static byte[] getModel() {
        // A new model is made on every call; nothing is kept between calls.
        s.a.e model = new s.a.e();
        // Each of these three pairs is the highest of its kind in the model. 18 goes with
        // MedicineSuggestion's entity.d pair, 3 with Record's recordTypeId i/j pair, and 16 with
        // Patient's examinationList relation. When a higher entity, i/j pair or relation is added,
        // the matching pair here has to follow.
        model.c_3 = 18;
        model.d_3 = 2586140700714009287L;
        model.e = 3;
        model.f_4 = 7880278194789278378L;
        model.g = 16;
        model.h = 8039700419808222175L;
        // Entities are built in order of their names, not their entity.d numbers; Patient, number
        // 1, is built thirteenth.
        buildEntityAdvice(model);
        buildEntityAdvicePat(model);
        buildEntityAppointment(model);
        buildEntityDisease(model);
        buildEntityExamination(model);
        buildEntityExaminationPat(model);
        buildEntityInvestigation(model);
        buildEntityMedicine(model);
        buildEntityMedicineDb(model);
        buildEntityMedicineDis(model);
        buildEntityMedicinePat(model);
        buildEntityMedicineSuggestion(model);
        buildEntityPatient(model);
        buildEntityPrescription(model);
        buildEntityProfile(model);
        buildEntityRecord(model);
        buildEntityRecordType(model);
        buildEntityReport(model);
        return model.build();
    }
}
