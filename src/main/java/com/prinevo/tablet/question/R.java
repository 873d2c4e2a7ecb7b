package com.prinevo.tablet.question;

public final class R {

    public static final class color {
        public static final int new_show_question_text_color_selector = 2131100556;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_change_question_style = 2131230850;
        public static final int bg_exercise_error_correction_option_select = 2131230865;
        public static final int bg_exercise_error_correction_option_unselect = 2131230866;
        public static final int bg_exercise_error_rate = 2131230867;
        public static final int bg_not_have_next_level = 2131230887;
        public static final int bg_redo_question = 2131230894;
        public static final int bg_redo_question_no = 2131230895;
        public static final int bg_redo_question_ok = 2131230896;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_emptyFragment_to_answerReportFragment = 2131361874;
        public static final int action_emptyFragment_to_doExerciseFragment = 2131361879;
        public static final int action_emptyFragment_to_learningRankFragment = 2131361880;
        public static final int answerReportFragment = 2131361933;
        public static final int audioView = 2131361944;
        public static final int avHead = 2131361953;
        public static final int banner = 2131361961;
        public static final int bottomLine = 2131361976;
        public static final int btmIndicator = 2131361991;
        public static final int btnCloseAndOpen = 2131361995;
        public static final int btnDayExercise = 2131361998;
        public static final int btnRandomExtraction = 2131362001;
        public static final int calendarView = 2131362018;
        public static final int cardView = 2131362022;
        public static final int cardView1 = 2131362023;
        public static final int cardView2 = 2131362024;
        public static final int cl1 = 2131362070;
        public static final int clChangeSpecialty = 2131362071;
        public static final int clCircleProgress = 2131362072;
        public static final int clContinueToDoTopic = 2131362073;
        public static final int clParent = 2131362077;
        public static final int clStartSignIn = 2131362079;
        public static final int cp = 2131362121;
        public static final int doExerciseFragment = 2131362166;
        public static final int emptyFragment = 2131362201;
        public static final int etAnswer = 2131362211;
        public static final int etContent = 2131362222;
        public static final int flOpenAndClose = 2131362301;
        public static final int fragmentContainerView = 2131362312;
        public static final int group = 2131362334;
        public static final int guideline1 = 2131362338;
        public static final int guideline2 = 2131362339;
        public static final int guideline3 = 2131362340;
        public static final int guideline4 = 2131362341;
        public static final int include_current_font_scale = 2131362377;
        public static final int include_increase = 2131362378;
        public static final int include_reduction = 2131362379;
        public static final int iv1 = 2131362394;
        public static final int ivAnalysisImg = 2131362395;
        public static final int ivBg = 2131362396;
        public static final int ivCollect = 2131362399;
        public static final int ivFunIcon = 2131362408;
        public static final int ivHead = 2131362409;
        public static final int ivHeadFrame = 2131362410;
        public static final int ivHeadImg = 2131362411;
        public static final int ivImg = 2131362413;
        public static final int ivOptionImg = 2131362420;
        public static final int ivPraise = 2131362423;
        public static final int ivQrCode = 2131362424;
        public static final int ivTitleImg = 2131362427;
        public static final int iv_close = 2131362429;
        public static final int iv_delete = 2131362430;
        public static final int iv_next = 2131362435;
        public static final int iv_undo = 2131362441;
        public static final int learningRankFragment = 2131362457;
        public static final int leftView = 2131362463;
        public static final int ll1 = 2131362486;
        public static final int llAnalysis = 2131362493;
        public static final int llAnalysisViewParent = 2131362494;
        public static final int llAnswer = 2131362495;
        public static final int llAudioViewParent = 2131362497;
        public static final int llContinueToDoTopic = 2131362518;
        public static final int llDesParent = 2131362524;
        public static final int llDoingIndicator = 2131362525;
        public static final int llExaminerQa = 2131362527;
        public static final int llLayout = 2131362536;
        public static final int llOpenAndClose = 2131362541;
        public static final int llParent = 2131362542;
        public static final int llPreAndNextForPhone = 2131362544;
        public static final int llRanking = 2131362549;
        public static final int llSetCount = 2131362556;
        public static final int llShowAnalysisIndicator = 2131362558;
        public static final int ll_root = 2131362571;
        public static final int mbCommit = 2131362631;
        public static final int mbDelQuestion = 2131362635;
        public static final int mbDoAgain = 2131362636;
        public static final int mbNextQuestion = 2131362647;
        public static final int mbPreQuestion = 2131362648;
        public static final int mbQuestionCard = 2131362649;
        public static final int mbSeeAnalysis = 2131362654;
        public static final int mbShare = 2131362657;
        public static final int mbStartSignIn = 2131362660;
        public static final int mbSubmit = 2131362661;
        public static final int nsTitle = 2131362827;
        public static final int original_text_size = 2131362854;
        public static final int pager = 2131362860;
        public static final int paintView = 2131362861;
        public static final int popup = 2131363261;
        public static final int questionCard = 2131363292;
        public static final int questionCardFragment = 2131363293;
        public static final int questionProgress = 2131363294;
        public static final int rbAll = 2131363305;
        public static final int rbChapter = 2131363306;
        public static final int rbTestPager = 2131363307;
        public static final int refresh = 2131363314;
        public static final int rightView = 2131363324;
        public static final int rvChapterPractice = 2131363350;
        public static final int rvChooseImg = 2131363351;
        public static final int rvContent = 2131363355;
        public static final int rvExaminerQa = 2131363360;
        public static final int rvFunction = 2131363364;
        public static final int rvList = 2131363371;
        public static final int rvOption = 2131363376;
        public static final int rvPractice = 2131363378;
        public static final int rvQuestion = 2131363379;
        public static final int rvQuestionCard = 2131363380;
        public static final int rvQuestionCardChild = 2131363381;
        public static final int rvRankList = 2131363382;
        public static final int rvSection = 2131363384;
        public static final int rvSignIn = 2131363385;
        public static final int scrollView = 2131363405;
        public static final int scrollView2 = 2131363406;
        public static final int slParent = 2131363443;
        public static final int srlParent = 2131363480;
        public static final int srlSingInList = 2131363481;
        public static final int tabLayout = 2131363525;
        public static final int titleBar = 2131363576;
        public static final int topIndicator = 2131363595;
        public static final int topLine = 2131363597;
        public static final int tv1 = 2131363617;
        public static final int tv2 = 2131363618;
        public static final int tv3 = 2131363619;
        public static final int tvAccuracy = 2131363620;
        public static final int tvAnalysis = 2131363626;
        public static final int tvAnswer = 2131363627;
        public static final int tvAsk = 2131363631;
        public static final int tvAverageTime = 2131363632;
        public static final int tvBgOption = 2131363634;
        public static final int tvCategoryName = 2131363640;
        public static final int tvChangeQuestionStyle = 2131363643;
        public static final int tvChapterPracticeDes = 2131363646;
        public static final int tvClockCount = 2131363651;
        public static final int tvCloseAndExpand = 2131363652;
        public static final int tvContent = 2131363655;
        public static final int tvCorrect = 2131363657;
        public static final int tvCount = 2131363658;
        public static final int tvCurrent = 2131363665;
        public static final int tvCurrentSpecialty = 2131363666;
        public static final int tvDay = 2131363668;
        public static final int tvDayCount = 2131363669;
        public static final int tvDes = 2131363673;
        public static final int tvDoCount = 2131363674;
        public static final int tvDoExerciseDes = 2131363675;
        public static final int tvDoExerciseTime = 2131363676;
        public static final int tvDoQuestionsCount = 2131363677;
        public static final int tvErrorCorrection = 2131363680;
        public static final int tvExaminerQa = 2131363681;
        public static final int tvFunDes = 2131363687;
        public static final int tvLearningRank = 2131363692;
        public static final int tvMax = 2131363697;
        public static final int tvMyAnswer = 2131363702;
        public static final int tvMyCount = 2131363703;
        public static final int tvMyRank = 2131363704;
        public static final int tvName = 2131363705;
        public static final int tvNickName = 2131363706;
        public static final int tvNotHaveNextLevelIndicator = 2131363711;
        public static final int tvNum = 2131363712;
        public static final int tvOpenAndClose = 2131363713;
        public static final int tvOptionTitle = 2131363715;
        public static final int tvPosition = 2131363723;
        public static final int tvPoster = 2131363724;
        public static final int tvQuestionCard = 2131363731;
        public static final int tvQuestionType = 2131363732;
        public static final int tvRankDes = 2131363733;
        public static final int tvRightIndicator = 2131363737;
        public static final int tvScoreDes = 2131363739;
        public static final int tvSignInDes = 2131363750;
        public static final int tvSignInTotalDes = 2131363751;
        public static final int tvSpecialtyBottomIndicator = 2131363755;
        public static final int tvSubName = 2131363757;
        public static final int tvSubmit = 2131363758;
        public static final int tvTime = 2131363764;
        public static final int tvTitle = 2131363765;
        public static final int tvTodayCount = 2131363772;
        public static final int tvTodayStatus = 2131363773;
        public static final int tvTotal = 2131363774;
        public static final int tvTotalCount = 2131363775;
        public static final int tvTotalDayCountDes = 2131363776;
        public static final int tvUseTime = 2131363780;
        public static final int tv_font_scale = 2131363799;
        public static final int tv_font_scale_hint = 2131363800;
        public static final int tv_no_redo = 2131363802;
        public static final int tv_redo = 2131363812;
        public static final int view1 = 2131363857;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_answer_report = 2131558452;
        public static final int activity_daily_clock = 2131558458;
        public static final int activity_do_exercise = 2131558459;
        public static final int activity_examiner_qa = 2131558460;
        public static final int activity_exercise_error_correction = 2131558461;
        public static final int activity_exercise_evaluation = 2131558462;
        public static final int activity_new_show_question = 2131558469;
        public static final int activity_practice = 2131558472;
        public static final int activity_show_question = 2131558480;
        public static final int dialog_drawing_edit = 2131558515;
        public static final int fragment_answer_report = 2131558528;
        public static final int fragment_do_exercise = 2131558538;
        public static final int fragment_learning_rank = 2131558545;
        public static final int fragment_new_question = 2131558556;
        public static final int fragment_new_show_question = 2131558558;
        public static final int fragment_question = 2131558560;
        public static final int fragment_question_card = 2131558561;
        public static final int fragment_question_place_holder = 2131558562;
        public static final int fragment_show_question = 2131558568;
        public static final int fragment_wrong_topic = 2131558570;
        public static final int include_pop_font_scale = 2131558573;
        public static final int item_chapter_practice = 2131558579;
        public static final int item_chapter_section = 2131558580;
        public static final int item_do_exercise = 2131558593;
        public static final int item_do_exercise_option = 2131558594;
        public static final int item_do_exercise_parent = 2131558595;
        public static final int item_examiner_qa = 2131558597;
        public static final int item_exercise_error_correction_option = 2131558598;
        public static final int item_exercise_multi = 2131558599;
        public static final int item_exercise_multi_item = 2131558600;
        public static final int item_exercise_qa_multi = 2131558601;
        public static final int item_exercise_qa_multi_item = 2131558602;
        public static final int item_exercise_qa_single = 2131558603;
        public static final int item_exercise_single = 2131558604;
        public static final int item_exercise_un_know = 2131558605;
        public static final int item_learning_rank = 2131558616;
        public static final int item_new_chapter = 2131558624;
        public static final int item_new_rank_by_type_chapter = 2131558629;
        public static final int item_question_card_option = 2131558632;
        public static final int item_question_card_parent = 2131558633;
        public static final int item_question_function = 2131558634;
        public static final int item_show_question_child = 2131558639;
        public static final int item_show_question_parent = 2131558640;
        public static final int item_signin_list = 2131558641;
        public static final int popup_poster = 2131558877;
        public static final int popup_redo_question = 2131558879;
        public static final int popup_show_fragment = 2131558884;
        public static final int popup_show_question_card = 2131558885;
        public static final int window_pop_font_scale = 2131558941;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_bg_font_scale = 2131755019;
        public static final int ic_drawing_close = 2131755042;
        public static final int ic_drawing_delete = 2131755043;
        public static final int ic_drawing_redo = 2131755044;
        public static final int ic_drawing_undo = 2131755045;
        public static final int ic_redo_question = 2131755120;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int popup = 2131820546;

        private navigation() {
        }
    }

    private R() {
    }
}
